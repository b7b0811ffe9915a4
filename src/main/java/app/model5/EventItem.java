/*
 * Gson model with a single nullable type string, left null when the JSON has no type key.
 */
package app.model5;

public final class EventItem {
    @com.google.gson.annotations.SerializedName(value = "type")
    private final java.lang.String type = null;

    public EventItem() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getType() {
        return type;
    }
}
