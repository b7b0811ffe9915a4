/*
 * Pairs a title and a description for a timeout message. Instances are compared by the two
 * StringValue objects and hashed by their getValue results.
 */
package tickets;

import app.model6.StringValue;

public final class TimeoutUiModel {
    public final StringValue description;
    public final StringValue title;
    public TimeoutUiModel(StringValue title, StringValue description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof TimeoutUiModel) {
            TimeoutUiModel that = (TimeoutUiModel) other;
            return title.equals(that.title) && description.equals(that.description);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The title's hash is multiplied by 31 before the description's is added, so swapping the
        // two values changes the hash. A null field or a null getValue result throws
        // NullPointerException.
        int result = title.getValue().hashCode();
        result = result * 31 + description.getValue().hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "TicketsTimeoutUi(title=" + title + ", description=" + description + ')';
    }
}
