/*
 * Gson model of a player: id, names, country, thumb and sex, two optional ranking objects and an
 * optional list of events. Strings come back empty rather than null when their keys are absent,
 * while the rankings and events stay null.
 */
package app.model5;

public final class Player {
    /**
     * The JSON key id maps to playerId, which getId returns.
     */
    @com.google.gson.annotations.SerializedName(value = "id")
    private final long playerId;
    @com.google.gson.annotations.SerializedName(value = "firstName")
    private final java.lang.String firstName;
    @com.google.gson.annotations.SerializedName(value = "lastName")
    private final java.lang.String lastName;
    @com.google.gson.annotations.SerializedName(value = "shortName")
    private final java.lang.String shortName;
    @com.google.gson.annotations.SerializedName(value = "country")
    private final java.lang.String country;
    @com.google.gson.annotations.SerializedName(value = "thumb")
    private final java.lang.String thumb;
    @com.google.gson.annotations.SerializedName(value = "sex")
    private final java.lang.String sex;
    /**
     * ranking and rankingJunior share the RankingPoints type and stay null unless present in the
     * JSON.
     */
    @com.google.gson.annotations.SerializedName(value = "ranking")
    private final app.schedule2.RankingPoints ranking = null;
    @com.google.gson.annotations.SerializedName(value = "rankingJunior")
    private final app.schedule2.RankingPoints rankingJunior = null;
    @com.google.gson.annotations.SerializedName(value = "events")
    private final java.util.List<app.model5.EventItem> events = null;

    /**
     * Sets the defaults Gson starts from: id 0 and empty strings for every text field, so a
     * missing key leaves those values in place.
     */
    public Player() {
        super();
        playerId = 0L;
        firstName = "";
        lastName = "";
        shortName = "";
        country = "";
        thumb = "";
        sex = "";
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCountry() {
        return country;
    }

    /**
     * Callers must handle null, which is returned when the payload has no events key.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<app.model5.EventItem> getEvents() {
        return events;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getFirstName() {
        return firstName;
    }

    public final long getId() {
        return playerId;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getLastName() {
        return lastName;
    }

    @org.jetbrains.annotations.Nullable()
    public final app.schedule2.RankingPoints getRanking() {
        return ranking;
    }

    @org.jetbrains.annotations.Nullable()
    public final app.schedule2.RankingPoints getRankingJunior() {
        return rankingJunior;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSex() {
        return sex;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getShortName() {
        return shortName;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getThumb() {
        return thumb;
    }
}
