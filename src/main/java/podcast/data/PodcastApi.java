/*
 * Retrofit endpoint for one page of up to 200 active or scheduled podcasts, filtered by a season
 * query value.
 */
package podcast.data;

import app.podcast.model.PodcastListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Single;

public interface PodcastApi {
    @GET("/v1/shows/4901/podcasts?status[]=active&status[]=scheduled&page=0&per_page=200")
    Single<PodcastListResponse> fetchPodcasts(@Query("seasons[]") String season);
}
