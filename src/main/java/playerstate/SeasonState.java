package playerstate;

import java.util.List;

import app.config2.InitConfig;
import app.podcast.model.Podcast;
import playlist.Playlist;
import playlist.PlaylistSelection;

/** A season's episodes and the one to play, as the player fragment hands it to the service. */
public final class SeasonState extends PlaylistSelection {

    public SeasonState(InitConfig.Podcasts.Seasons.Season season, int index, List<Podcast> podcasts) {
        super(new Playlist(season, podcasts), index);
    }

    public int index() {
        return getIndex();
    }

    public List<Podcast> podcasts() {
        return getPlaylist().getPodcasts();
    }
}
