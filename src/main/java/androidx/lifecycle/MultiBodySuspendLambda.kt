package androidx.lifecycle

import androidx.datastore.preferences.core.MutablePreferences
import app.news.StatsPresenter
import ticketdetails.DetailPresenter
import androidx.datastore.preferences.core.intPreferencesKey
import app.core.ViewUtils
import gh.ScreenCallback
import app.home2.ErrorLogSuspendLambda
import app.home2.ListPresenter
import app.home2.LoadCoroutine
import app.home2.ResultCollector
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Suspend block whose body is chosen by [kind]; [target] and [argument] hold the values
 * captured at construction, [number] the integer captured for kind 1.
 */
@Suppress("UNUSED_PARAMETER")
class MultiBodySuspendLambda : suspend (Any?) -> Any? {
    private val kind: Int
    private val target: Any?
    private val argument: Any?
    private val number: Int

    /**
     * The first value goes to target and the second to argument. Kinds 27 and 28 expect the block
     * first, while the else branch expects it in argument.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) {
        this.kind = kind
        target = first
        argument = second
        number = 0
    }

    /**
     * target stays null, so this constructor only fits kinds that read argument alone, such as 26.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) {
        this.kind = kind
        target = null
        argument = captured
        number = 0
    }

    /**
     * This is the only constructor that sets number; every other one leaves it at 0, so only kind
     * 1 should come from here.
     */
    constructor(name: String, value: Int, completion: Continuation<Any?>?) {
        kind = 1
        target = null
        argument = name
        number = value
    }

    constructor(flow: Flow<*>, completion: Continuation<Any?>?, captured: Any?, kind: Int) {
        this.kind = kind
        target = flow
        argument = captured
        number = 0
    }

    /**
     * The meaning of arg depends on kind: MutablePreferences for 1, the value to emit for 26.
     * Pairing a kind with the wrong constructor or arg fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val preferences = arg as MutablePreferences
            val key = intPreferencesKey(argument as String)
            preferences[key] = number
            Unit
        }
        2 -> {
            // The home screen's config load: the config flow, with a loading step on start, an
            // error step on failure and a data step for each value.
            val presenter = target as ListPresenter
            val callback = argument as ScreenCallback
            val source = presenter.api.createConfigProvider()
            val tracker = ViewUtils.getLogger()
            val started = source.onStart { LoadCoroutine(tracker, presenter, callback, 0).invokeSuspend() }
            val guarded = started.catch(ErrorLogSuspendLambda(0, tracker, presenter, callback))
            guarded.collect(ResultCollector(tracker, presenter, callback, 0))
            Unit
        }
        26 -> {
            val collector = argument as FlowCollector<Any?>
            // Forwards the invocation argument unchanged to the captured collector.
            collector.emit(arg)
            Unit
        }
        27 -> {
            val block = target as suspend (Any?) -> Any?
            block(argument)
        }
        28 -> {
            val block = target as suspend (Any?) -> Any?
            block((argument as Ref.ObjectRef<*>).element)
        }
        else -> {
            // Kind 29 and any unlisted kind call the block held in argument with target as its
            // input.
            val block = argument as suspend (Any?) -> Any?
            block(target)
        }
    }
}
