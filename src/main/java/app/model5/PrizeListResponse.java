/*
 * Gson wrapper whose response key holds an ApiResponse of PrizeList, null when that key is absent.
 */
package app.model5;

public final class PrizeListResponse {
    @com.google.gson.annotations.SerializedName(value = "response")
    private final app.schedule2.ApiResponse<app.model5.PrizeList> response = null;

    public PrizeListResponse() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final app.schedule2.ApiResponse<app.model5.PrizeList> getResponse() {
        return response;
    }
}
