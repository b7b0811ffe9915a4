/*
 * Gson model for one page of results: the page number, the "results_size" count and a list of
 * ResultItem wrappers, each holding a typed payload. The getters return the raw values.
 */
package app.model4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PagedResponse<T> {
    @SerializedName("page")
    private int page;
    @SerializedName("results_size")
    private int resultsSize;
    @SerializedName("results")
    private List<ResultItem<T>> results;

    public final int getPage() {
        return this.page;
    }

    public final List getResults() {
        return this.results;
    }

    public final int getResultsSize() {
        return this.resultsSize;
    }
}
