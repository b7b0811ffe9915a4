/*
 * Bridges a Retrofit asynchronous callback to a suspended coroutine, resuming the continuation
 * once from whichever callback method Retrofit invokes. A transport failure resumes with the
 * thrown error. Mode 0 unwraps the body of a successful response, and any other mode passes the
 * whole Response through so the caller can read the status itself.
 */
package app.billing

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response as HttpResponse
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(
    val continuation: CancellableContinuation<Any?>,
    val mode: Int,
) : Callback<Any?> {

    override fun onFailure(listener: Call<Any?>, throwable: Throwable) {
        continuation.resumeWith(Result.failure(throwable))
    }

    override fun onResponse(listener: Call<Any?>, response: HttpResponse<Any?>) {
        if (mode == 0) {
            // Mode 0 hands the body of a successful response to the continuation. A null body
            // fails with KotlinNullPointerException naming the owning class and method, and an
            // unsuccessful response fails with HttpException.
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // The !! throws if the request carries no Invocation tag, and that exception
                    // escapes onResponse instead of resuming the continuation.
                    val method = listener.request().tag(Invocation::class.java)!!.method()
                    val builderClass = method.declaringClass
                    val error = KotlinNullPointerException("Response from " + builderClass.name + "." + method.name + " was null but response body type was declared as non-null")
                    continuation.resumeWith(Result.failure(error))
                } else {
                    continuation.resumeWith(Result.success(body))
                }
            } else {
                continuation.resumeWith(Result.failure(HttpException(response)))
            }
        } else {
            // No success check is made here, so a 404 response still resumes successfully with the
            // Response object.
            continuation.resumeWith(Result.success(response))
        }
    }
}
