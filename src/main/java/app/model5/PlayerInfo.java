/*
 * Gson model of a player's height, weight, hand and coach, all kept as strings.
 */
package app.model5;

public final class PlayerInfo {
    @com.google.gson.annotations.SerializedName(value = "height")
    private final java.lang.String height;
    @com.google.gson.annotations.SerializedName(value = "weight")
    private final java.lang.String weight;
    @com.google.gson.annotations.SerializedName(value = "hand")
    private final java.lang.String hand;
    @com.google.gson.annotations.SerializedName(value = "coach")
    private final java.lang.String coach;

    /**
     * Every field starts as an empty string, so a key missing from the JSON reads as an empty
     * string, matching the NotNull getters.
     */
    public PlayerInfo() {
        super();
        height = "";
        weight = "";
        hand = "";
        coach = "";
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCoach() {
        return coach;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getHand() {
        return hand;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getHeight() {
        return height;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getWeight() {
        return weight;
    }
}
