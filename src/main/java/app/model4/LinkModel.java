/*
 * Serializable Gson model holding one "url" string. The no-argument constructor passes null, so
 * url stays null unless it is given or deserialized.
 */
package app.model4;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LinkModel implements Serializable {
    @SerializedName("url")
    private final String url;

    public LinkModel() {
        this(null);
    }

    public final String getUrl() {
        return this.url;
    }

    public LinkModel(String url) {
        this.url = url;
    }
}
