/*
 * Gson wrapper whose data array becomes the podcast list; getItems returns null when the key is
 * absent.
 */
package app.podcast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PodcastListResponse {

    @SerializedName("data") private final List<Podcast> items = null;

    public final List<Podcast> getItems() {
        return items;
    }
}
