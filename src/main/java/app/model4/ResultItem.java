/*
 * Gson wrapper that pairs an "id" with a typed "data" payload; only data is exposed.
 */
package app.model4;

import com.google.gson.annotations.SerializedName;

public final class ResultItem<T> {
    @SerializedName("id")
    private String id;
    @SerializedName("data")
    private T data;

    public final Object getData() {
        return this.data;
    }
}
