/*
 * Retrofit endpoints for the OpenID Connect token endpoint. Both post a form-encoded request to
 * basePath followed by protocol/openid-connect/token, and each emits the parsed response once as
 * an RxJava Single.
 */
package app.auth;

import contact.AnalyticsEvent;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Single;

public interface AuthApi {

    /**
     * Refresh-token grant. basePath is inserted without encoding and directly before "protocol",
     * so it must end with a slash.
     */
    @FormUrlEncoded
    @POST("{basePath}protocol/openid-connect/token")
    Single<AnalyticsEvent> requestTokenByRefresh(
            @Path(value = "basePath", encoded = true) String basePath,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("scope") String scope,
            @Field("refresh_token") String refreshToken
    );

    /**
     * Authorization-code grant that sends the redirect URI, the code and the PKCE code_verifier;
     * it also carries the CodeExchange annotation.
     */
    @FormUrlEncoded
    @POST("{basePath}protocol/openid-connect/token")
    @CodeExchange
    Single<AnalyticsEvent> requestTokenByCode(
            @Path(value = "basePath", encoded = true) String basePath,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("scope") String scope,
            @Field("redirect_uri") String redirectUri,
            @Field("code") String code,
            @Field("code_verifier") String verifier
    );
}
