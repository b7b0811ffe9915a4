package podcast.data;

import app.podcast.model.PodcastListResponse;

import fn.f_2;
import fn.t_2;

import io.reactivex.Single;

public interface PodcastApi {
    /**
     * The path fixes active and scheduled status, page 0 and at most 200 per page.
     */
    @f_2("/v1/shows/4901/podcasts?status[]=active&status[]=scheduled&page=0&per_page=200")
    Single<PodcastListResponse> fetchPodcasts(@t_2("seasons[]") String season);
}
