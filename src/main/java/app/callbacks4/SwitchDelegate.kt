/*
 * Lets one target object act as an RxJava Function, an RxJava Consumer or a
 * CallbackToFutureAdapter resolver. As a Function, kinds 0 and 2 hand the value to a
 * ResponseMapper as a Retrofit response, and other kinds call the target as a plain function.
 * accept calls the target as a function, and attachCompleter treats it as a Deferred.
 */
package app.callbacks4

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Response

class SwitchDelegate(
    private val target: Any,
    private val kind: Int,
) : Function<Any, Any?>, Consumer<Any?>, CallbackToFutureAdapter.Resolver<Any?> {
    override fun apply(p0: Any): Any? = when (kind) {
        0, 2 -> (target as ResponseMapper).invoke(p0 as Response<*>)
        else -> (target as (Any) -> Any?).invoke(p0)
    }

    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val deferred = target as Deferred<Any?>
        // The completer is settled when the Deferred finishes. A normal finish passes its value, a
        // CancellationException cancels the future, and any other cause fails it.
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return "Deferred.asListenableFuture"
    }
}
