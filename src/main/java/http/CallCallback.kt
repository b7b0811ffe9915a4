package http

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Completes [future] from a call: kind 1 with the whole response, any other kind with the body of a
 * successful response or an HttpException. A failed call completes it exceptionally.
 */
class CallCallback(private val future: CallFuture, private val kind: Int) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when {
            kind == 1 -> future.complete(response)
            response.isSuccessful -> future.complete(response.body())
            else -> future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
