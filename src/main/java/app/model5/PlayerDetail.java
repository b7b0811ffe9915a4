/*
 * Gson model of a player detail payload: the player, their matches under the key matchs, events
 * and a biography profile.
 */
package app.model5;

public final class PlayerDetail {
    @com.google.gson.annotations.SerializedName(value = "player")
    private final app.model5.Player player = null;
    @com.google.gson.annotations.SerializedName(value = "matchs")
    private final java.util.List<app.schedule2.Match> matches = (java.util.List) kotlin.collections.EmptyList.INSTANCE;
    /**
     * Starts as the same list object as matches, the empty list, until Gson replaces it.
     */
    @com.google.gson.annotations.SerializedName(value = "events")
    private final java.util.List<app.model5.EventItem> events = (java.util.List) matches;
    @com.google.gson.annotations.SerializedName(value = "biography")
    private final app.model5.PlayerProfile biography = null;

    public PlayerDetail() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final app.model5.PlayerProfile getBiography() {
        return biography;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model5.EventItem> getEvents() {
        return events;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.schedule2.Match> getMatches() {
        return matches;
    }

    @org.jetbrains.annotations.Nullable()
    public final app.model5.Player getPlayer() {
        return player;
    }
}
