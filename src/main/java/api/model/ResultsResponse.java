/*
 * Holds the list Gson reads from the JSON key "results"; getResults returns null when that key was
 * absent.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResultsResponse<T> {

    @SerializedName("results")
    private List<T> results;

    public ResultsResponse() {
    }

    public final List<T> getResults() {
        return this.results;
    }
}
