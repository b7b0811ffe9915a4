package podcast.data;

import analytics.RemoteConfigRepository;

import app.auth.DeferredAction;

import com.google.gson.Gson;

import qj.n_2;

public final class PodcastRepository {
    public final Gson gson;
    public final RemoteConfigRepository remoteConfigRepository;
    public final n_2 lazyPodcasts;

    public PodcastRepository(Gson gson, RemoteConfigRepository remoteConfigRepository) {
        this.gson = gson;
        this.remoteConfigRepository = remoteConfigRepository;
        // The podcast value wraps a DeferredAction bound to this repository with kind 19.
        this.lazyPodcasts = v8.d_2.p(new DeferredAction(this, 19));
    }
}
