/*
 * Reports a failed widget state as an immutable record of widget id, story list, message and
 * numeric code, with field-by-field equality, a combined hash and a readable string.
 */
package app.model2;

import jalrinia.HashUtils;

import java.util.ArrayList;

public final class WidgetError implements WidgetState {
    public final String widgetId;
    public final ArrayList stories;
    public final String message;
    public final int code;

    public WidgetError(String widgetId, ArrayList stories, String message, int code) {
        this.widgetId = widgetId;
        // The list is kept as passed, not copied, so later changes to it by the caller change
        // equals and hashCode results.
        this.stories = stories;
        this.message = message;
        this.code = code;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WidgetError) {
                WidgetError other = (WidgetError) o;
                // widgetId, stories and message are dereferenced directly, so a null in any of
                // them makes equals throw NullPointerException; stories compares element by
                // element in order.
                if (widgetId.equals(other.widgetId) && stories.equals(other.stories)
                        && message.equals(other.message) && code == other.code) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = widgetId.hashCode() * 31;
        return HashUtils.combineHash((stories.hashCode() + result) * 31, 31, message) + code;
    }

    @Override
    public final String toString() {
        return "Error(widgetId=" + widgetId + ", stories=" + stories + ", message=" + message + ", code=" + code + ")";
    }
}
