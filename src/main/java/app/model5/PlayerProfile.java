/*
 * Gson model of a player's biography: optional birth and info objects and a wheelchair flag read
 * from isWheelChair.
 */
package app.model5;

public final class PlayerProfile {
    @com.google.gson.annotations.SerializedName(value = "birth")
    private final app.model5.Birth birth = null;
    @com.google.gson.annotations.SerializedName(value = "info")
    private final app.model5.PlayerInfo info = null;
    /**
     * A boxed Boolean that starts as false, which remains when the JSON has no isWheelChair key.
     */
    @com.google.gson.annotations.SerializedName(value = "isWheelChair")
    private final java.lang.Boolean wheelChair = false;

    public PlayerProfile() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final app.model5.Birth getBirth() {
        return birth;
    }

    @org.jetbrains.annotations.Nullable()
    public final app.model5.PlayerInfo getInfo() {
        return info;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean getWheelChair() {
        return wheelChair;
    }
}
