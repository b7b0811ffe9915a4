package app.share;

import app.billing.HttpResponse;

import http.Endpoint;
import retrofit2.http.Header;
import http.Url;

import io.reactivex.Single;

public interface ShareApi {
    /**
     * The token goes in the X-APP-SHARE-TOKEN header; each call passes the full URL.
     */
    @Endpoint
    Single<HttpResponse<Void>> fetchShareInfo(@Header("X-APP-SHARE-TOKEN") String token, @Url String str);
}
