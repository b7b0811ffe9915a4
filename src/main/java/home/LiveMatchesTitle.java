/*
 * Holds one title. The hash comes only from the title's string value.
 */
package home;

import app.model6.StringValue;

public record LiveMatchesTitle(StringValue title) {

    @Override
    public int hashCode() {
        return title.getValue().hashCode();
    }

    @Override
    public String toString() {
        return "LiveMatchesTitle(title=" + title + ")";
    }
}
