package http

import retrofit2.Call
import java.util.concurrent.CompletableFuture

/** The future of one Retrofit call: cancelling the future cancels the call. */
class CallFuture(private val call: Call<*>) : CompletableFuture<Any?>() {

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
