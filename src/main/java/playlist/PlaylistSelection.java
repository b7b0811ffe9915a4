package playlist;

import java.io.Serializable;

/** A playlist and the index of the episode to start with. */
public class PlaylistSelection implements Serializable {
    private final Playlist playlist;
    private final int index;

    public PlaylistSelection(Playlist playlist, int index) {
        this.playlist = playlist;
        this.index = index;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public int getIndex() {
        return index;
    }
}
