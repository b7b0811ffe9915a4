/*
 * Loads podcasts for a season: the PodcastApi instance is built lazily, and each response is
 * mapped to a list of Podcast.
 */
package podcast.data;

import analytics.RemoteConfigRepository;

import app.announce.DispatchLambda;
import app.podcast.model.Podcast;

import io.reactivex.Single;

import java.util.List;

import app.auth.DeferredAction;

import com.google.gson.Gson;

import kotlin.Lazy;

public final class PodcastRepository {
    public final Gson gson;
    public final RemoteConfigRepository remoteConfigRepository;
    public final Lazy lazyPodcasts;

    public PodcastRepository(Gson gson, RemoteConfigRepository remoteConfigRepository) {
        this.gson = gson;
        this.remoteConfigRepository = remoteConfigRepository;
        // The lazy value is resolved on the first fetchPodcasts call, not here in the constructor.
        this.lazyPodcasts = kotlin.LazyKt.lazy(new DeferredAction(this, 19));
    }

    /** The podcasts of one season, in the order the podcast API lists them. */
    @SuppressWarnings("unchecked")
    public final Single<List<Podcast>> fetchPodcasts(int seasonId) {
        // A new mapper is made per call, and its result is cast unchecked to List<Podcast>. A null
        // result fails the Single, since RxJava's map rejects null.
        DispatchLambda items = new DispatchLambda(20);
        return ((PodcastApi) this.lazyPodcasts.getValue()).fetchPodcasts(String.valueOf(seasonId))
                .map(response -> (List<Podcast>) items.invoke(response));
    }
}
