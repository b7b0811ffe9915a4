package playerstate;

/** What the podcast player reports to its activity: the current episode's id (null when none) and whether it plays. */
public final class PlayerState {
    private final Integer podcastId;
    private final boolean playing;

    public PlayerState(Integer podcastId, boolean playing) {
        this.podcastId = podcastId;
        this.playing = playing;
    }

    public Integer podcastId() {
        return podcastId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
