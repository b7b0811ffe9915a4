/*
 * Holds one season's episodes in play order; PlaylistSelection pairs it with a start index.
 */
package playlist;

import java.io.Serializable;
import java.util.List;

import app.config2.InitConfig;
import app.podcast.model.Podcast;

/** The episodes of one season, in play order. */
public class Playlist implements Serializable {
    private final InitConfig.Podcasts.Seasons.Season season;
    private final List<Podcast> podcasts;

    public Playlist(InitConfig.Podcasts.Seasons.Season season, List<Podcast> podcasts) {
        this.season = season;
        // The list is kept as given, not copied, so later changes to the caller's list show here.
        this.podcasts = podcasts;
    }

    public InitConfig.Podcasts.Seasons.Season getSeason() {
        return season;
    }

    public List<Podcast> getPodcasts() {
        return podcasts;
    }
}
