/*
 * Wraps one tag. The hash uses only the tag's string value, not the StringValue object itself.
 */
package home;

import app.model6.StringValue;

public record AdBanner(
        StringValue tag
) {

    @Override
    public int hashCode() {
        return tag.getValue().hashCode();
    }

    @Override
    public String toString() {
        return "AdBanner(tag=" + tag + ")";
    }
}
