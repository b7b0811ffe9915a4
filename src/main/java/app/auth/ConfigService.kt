package app.auth

import app.token.Tokens
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** The OpenID Connect token endpoint that refreshes the account's tokens; basePath ends with a slash. */
interface ConfigService {

    @HeaderContract
    @FormUrlEncoded
    @POST("{basePath}protocol/openid-connect/token")
    fun refresh(
        @Path(value = "basePath", encoded = true) basePath: String,
        @Field("client_id") clientId: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): Single<Tokens>
}
