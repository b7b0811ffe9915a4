package app.share;

import app.billing.HttpResponse;

import http.Endpoint;
import http.Header;
import retrofit2.http.Url;

import io.reactivex.a0_2;

public interface ShareApi {
    /**
     * The token goes in the X-APP-SHARE-TOKEN header; each call passes the full URL.
     */
    @Endpoint
    a0_2<HttpResponse<Void>> fetchShareInfo(@Header("X-APP-SHARE-TOKEN") String token, @Url String str);
}
