/*
 * Declares the stories backend's calls for Retrofit to implement; each is a suspend function, so a
 * caller awaits it from a coroutine and a failed call throws there instead of returning a value.
 */
package app.api

import com.telverio.androidsdk.internal.data.model.OptionSelected
import com.telverio.androidsdk.internal.data.model.OptionsResponse
import com.telverio.androidsdk.internal.data.model.StoriesResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The stories backend: story containers, the answer counts of polls and quizzes, answers and forms. */
interface InteractionApi {

    /**
     * The secret fills the "id" path segment, so the interaction's id is whatever string the
     * caller passes as secret.
     */
    @GET("interactions/{id}/options")
    suspend fun getOptions(@Path("id") secret: String): OptionsResponse

    /**
     * A null apiVersion leaves api_version out of the query, and params adds its entries as
     * further query pairs.
     */
    @GET("containers/{token}/{segmentId}/{containerId}")
    suspend fun getStoriesContainer(
        @Path("token") token: String,
        @Path("segmentId") segmentId: String,
        @Path("containerId") containerId: String,
        @Query("country") country: String,
        @Query("width") width: Int,
        @Query("height") height: Int,
        @Query("currency") currency: String,
        @Query("preview") preview: Boolean,
        @Query("language") language: String,
        @Query("source") source: String,
        @Query("api_version") apiVersion: String?,
        @QueryMap params: Map<String, String>,
    ): StoriesResponse

    /**
     * Posts the chosen option to the interaction's answers, tagged by the request id header; it
     * returns no body.
     */
    @POST("interactions/{id}/answers")
    suspend fun markNotUseful(
        @Path("id") id: String,
        @Header("X-Request-Id") requestId: String,
        @Body itemNotUsefulRequestBody: OptionSelected,
    )

    /**
     * The whole target address comes from url, not from a path under the base URL.
     */
    @POST
    suspend fun submitFormResponses(@Url url: String, @Body formResponseRequestBody: RequestBody)
}
