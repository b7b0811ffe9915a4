package playerstate;

import app.config2.InitConfig;
import app.podcast.model.Podcast;

/** The episode the player moved to, with its season and whether it is the first or last of it. */
public final class NewPodcast {
    private final InitConfig.Podcasts.Seasons.Season season;
    private final Podcast podcast;
    private final boolean first;
    private final boolean last;

    public NewPodcast(InitConfig.Podcasts.Seasons.Season season, Podcast podcast, boolean first, boolean last) {
        this.season = season;
        this.podcast = podcast;
        this.first = first;
        this.last = last;
    }

    public InitConfig.Podcasts.Seasons.Season season() {
        return season;
    }

    public Podcast podcast() {
        return podcast;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }
}
