/*
 * Gson model of a players array; without that key getPlayers returns the empty list it starts
 * with.
 */
package app.model5;

public final class PlayerList {
    @com.google.gson.annotations.SerializedName(value = "players")
    private final java.util.List<app.model5.Player> players = (java.util.List) kotlin.collections.EmptyList.INSTANCE;

    public PlayerList() {
        super();
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model5.Player> getPlayers() {
        return players;
    }
}
