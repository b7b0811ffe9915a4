/*
 * Gson wrapper whose response key holds an ApiResponse of PlayerList, left null when the key is
 * absent.
 */
package app.model5;

public final class PlayerListResponse {
    @com.google.gson.annotations.SerializedName(value = "response")
    private final app.schedule2.ApiResponse<app.model5.PlayerList> response = null;

    public PlayerListResponse() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final app.schedule2.ApiResponse<app.model5.PlayerList> getResponse() {
        return response;
    }
}
