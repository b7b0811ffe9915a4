package app.share;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import io.reactivex.Single;

public interface ShareApi {
    /**
     * The token goes in the X-APP-SHARE-TOKEN header; each call passes the full URL.
     */
    @GET
    Single<Response<Void>> fetchShareInfo(@Header("X-APP-SHARE-TOKEN") String token, @Url String str);
}
