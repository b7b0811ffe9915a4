/*
 * Gson wrapper whose response key holds an ApiResponse around a PlayerDetail; the getter returns
 * null when that key is absent.
 */
package app.model5;

public final class PlayerDetailResponse {
    @com.google.gson.annotations.SerializedName(value = "response")
    private final app.schedule2.ApiResponse<app.model5.PlayerDetail> response = null;

    public PlayerDetailResponse() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final app.schedule2.ApiResponse<app.model5.PlayerDetail> getResponse() {
        return response;
    }
}
