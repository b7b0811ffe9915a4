/*
 * Gson wrapper whose data object holds one Podcast2; null when the key is absent.
 */
package app.podcast.model;

import com.google.gson.annotations.SerializedName;

public final class PodcastResponse {

    @SerializedName("data") private Podcast2 data;

    public final Podcast2 getData() {
        return data;
    }
}
