package network.quota

import analytics.RemoteConfigRepository
import app.resources.StartupLambda
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.RgApplication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Limits how often a backend is asked again for the same data: a GET made again within the remote
 * config's tickets_list_refresh_interval is answered with the copy of its last answer, without a
 * network call. [lastRefreshTimes] holds when each URL was last fetched; clearing it (after an
 * import, an assignment or a change of language) sends the next requests to the network.
 */
class RefreshQuotaInterceptor(private val remoteConfig: RemoteConfigRepository) : Interceptor {

    val lastRefreshTimes = ConcurrentHashMap<String, Long>()

    private class Answer(val code: Int, val message: String, val headers: Headers, val type: MediaType?, val body: ByteArray)

    private val answers = ConcurrentHashMap<String, Answer>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method != "GET") return chain.proceed(request)
        val key = request.url.toString()
        val interval = remoteConfig.config.ticketsListRefreshIntervalInSeconds
        val fetchedAt = lastRefreshTimes[key]
        val answer = answers[key]
        if (interval != null && fetchedAt != null && answer != null &&
            System.currentTimeMillis() - fetchedAt < interval * 1000
        ) {
            return answer.toResponse(request)
        }
        val response = chain.proceed(request)
        val body = response.body
        if (!response.isSuccessful || body == null) return response
        val bytes = body.bytes()
        answers[key] = Answer(response.code, response.message, response.headers, body.contentType(), bytes)
        lastRefreshTimes[key] = System.currentTimeMillis()
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }

    private fun Answer.toResponse(request: Request): Response = Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message(message)
        .headers(headers)
        .body(body.toResponseBody(type))
        .build()

    /** Forgets every fetch time and clears the stored ticket data, so that all of it loads again. */
    suspend fun refreshData() {
        withContext(NonCancellable + Dispatchers.IO) { StartupLambda(this@RefreshQuotaInterceptor, 6)(this) }
    }

    /** The base URL of the content backend behind this interceptor: the remote config's atos url, else the bundled one. */
    fun getHttpEndpoint(): String = remoteConfig.config.atos?.url ?: RgApplication.instance.getString(R.string.atos_base_url)
}
