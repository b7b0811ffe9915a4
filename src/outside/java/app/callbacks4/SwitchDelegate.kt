package app.callbacks4

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.actions.ActionHandler
import app.actions.ActionHolder
import com.google.common.collect.ImmutableList
import j5.j_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import p2.p_2
import r1.j1_2
import retrofit2.Response
import ri.f_2
import ri.n_2
import v1.t_2

/**
 * One adapter serves several single-method interfaces. The kind picks how target is cast, and a
 * mismatched target throws ClassCastException.
 */
class SwitchDelegate(
    private val target: Any,
    private val kind: Int,
) : n_2<Any, Any?>, f_2<Any?>, CallbackToFutureAdapter.Resolver<Any?>, j_2, t_2, p_2<p2.g_2> {
    override fun apply(p0: Any): Any? = when (kind) {
        // Kinds 0 and 2 route responses through ResponseMapper.
        0, 2 -> (target as ResponseMapper).invoke(p0 as Response<*>)
        else -> (target as (Any) -> Any?).invoke(p0)
    }

    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    override fun a() {
        when (kind) {
            // Kind 12 invokes the optional onAction and does nothing when it is null.
            12 -> (target as ActionHolder).onAction?.invoke()
            else -> (target as ActionHandler).handleAction()
        }
    }

    override fun b(presentationTimeUs: Long, buffer: u1.x_2) {
        u2.b_2.d(presentationTimeUs, buffer, (target as o3.h_2).K)
    }

    override fun c(index: Int, group: j1_2, supports: IntArray): ImmutableList<p2.g_2> {
        val parameters = target as p2.j_2
        val builder = ImmutableList.builder<p2.g_2>()
        // Each track in the group gets one entry with its matching support flags, so supports
        // needs at least group.a entries.
        for (trackIndex in 0 until group.a) {
            builder.add(p2.g_2(index, group, trackIndex, parameters, supports[trackIndex]))
        }
        return builder.build()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val deferred = target as Deferred<Any?>
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means normal completion, so getCompleted cannot throw here.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // The returned object serves only as the future's debug label.
        return "Deferred.asListenableFuture"
    }
}
