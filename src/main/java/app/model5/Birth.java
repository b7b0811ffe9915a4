/*
 * Gson model of a birth date and place as strings; the no-arg constructor sets both to empty
 * strings, so an omitted key reads as an empty string rather than null.
 */
package app.model5;

public final class Birth {
    @com.google.gson.annotations.SerializedName(value = "date")
    private final java.lang.String date;
    @com.google.gson.annotations.SerializedName(value = "place")
    private final java.lang.String place;

    public Birth() {
        super();
        date = "";
        place = "";
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDate() {
        return date;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPlace() {
        return place;
    }
}
