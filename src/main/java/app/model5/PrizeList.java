/*
 * Gson model wrapping one nullable PrizeList2 under the prizeList key.
 */
package app.model5;

public final class PrizeList {
    @com.google.gson.annotations.SerializedName(value = "prizeList")
    private final app.model5.PrizeList2 prizeList = null;

    public PrizeList() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final app.model5.PrizeList2 getPrizeList() {
        return prizeList;
    }
}
