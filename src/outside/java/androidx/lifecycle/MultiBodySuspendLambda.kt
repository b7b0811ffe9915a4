package androidx.lifecycle

import app.core.FlowSupport
import app.core.SourceFlow
import app.core.SuspendBlock
import app.core.TrackerUpdate
import android.net.Uri
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.navigation.ContentView
import com.galvimex.dradato.ui.main.MainActivity
import app.db.schema.GuardedFlow
import app.home2.ErrorAction
import app.home2.ListPresenter
import app.home2.ResultCollector
import app.home2.StartAction
import ticketdetails.DetailPresenter
import playerdetails.EventCollector as ValueCollector
import analytics.AppConfig
import analytics.ContentSource
import form.ContentBinding
import app.news.StatsPresenter
import gh.ScreenCallback
import h6.DelayedTask
import h6.TaskCallback
import app.resources.FrameAction
import app.config.LoadAction
import app.config.LoadCollector
import i6.ChannelForwarder
import i6.EventSource
import i6.SharedEventSource
import app.tickets3.PageView
import j6.RequestRunner
import k6.DataOrigin
import kb.MatchesApi
import kb.MatchesStore
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.announce.Signals
import m6.SourceResult
import app.chapters.FrameTicker
import app.callbacks4.BlockFlow
import app.base.ContentScreen
import ticket.transmit.MatchesScreen
import o4.LinkOpener
import r6.HttpFetcher
import r6.HttpResponse
import app.schedule2.GroupsResponse
import app.menu.state.StateCollector
import u4.KeyStore
import coroutine.flow.ActionFlow
import v6.Request
import w4.Snapshot
import z5.TaskScheduler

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

    constructor(scope: LifecycleCoroutineScopeImpl, block: suspend CoroutineScope.() -> Unit, completion: Continuation<Any?>?) {
        kind = 0
        target = scope
        argument = block
        number = 0
    }

    constructor(block: suspend (Snapshot) -> Any?, value: Snapshot, completion: Continuation<Any?>?) {
        kind = 29
        argument = block
        target = value
        number = 0
    }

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
     * target stays null, so this constructor only fits kinds that read argument alone, such as 9,
     * 10, 21's onFinished path excluded, 22 to 24 and 26.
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
     * The meaning of arg depends on kind: MutablePreferences for 1, a ProducerScope for 9, 10, 22
     * and 23, a CoroutineScope for 16, a FlowCollector for 24. Pairing a kind with the wrong
     * constructor or arg fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val lifecycle = (target as LifecycleCoroutineScopeImpl).lifecycle
            val block = argument as suspend CoroutineScope.() -> Unit
            val minState = Lifecycle.State.DESTROYED
            withContext(Dispatchers.Main.immediate, SuspendBlock(lifecycle, block, null))
            Unit
        }
        1 -> {
            val preferences = arg as MutablePreferences
            val key = intPreferencesKey(argument as String)
            preferences[key] = number
            Unit
        }
        2 -> {
            val presenter = target as ListPresenter
            val callback = argument as ScreenCallback
            val source = presenter.source.observe()
            val tracker = FlowSupport.newTracker()
            // The same tracker is shared by the start, error and result steps. The trailing number
            // is the same across all three: 0 here, 1 for kind 3, 2 for kind 5 and 3 for kind 8.
            val started = ActionFlow(source, StartAction(tracker, presenter, null, callback, 0))
            val guarded = GuardedFlow(ErrorAction(tracker, presenter, null, callback, 0), started)
            guarded.collect(ResultCollector(tracker, presenter, callback, 0))
            Unit
        }
        3 -> {
            val presenter = target as DetailPresenter
            val callback = argument as ScreenCallback
            val source = presenter.source.observe()
            val tracker = FlowSupport.newTracker()
            val started = ActionFlow(source, StartAction(tracker, presenter, null, callback, 1))
            val guarded = GuardedFlow(ErrorAction(tracker, presenter, null, callback, 1), started)
            guarded.collect(ResultCollector(tracker, presenter, callback, 1))
            Unit
        }
        4 -> {
            val source = (target as ContentSource).observe()
            val binding = argument as ContentBinding
            source.collect(ValueCollector(binding, 0))
            Unit
        }
        5 -> {
            val presenter = target as StatsPresenter
            val callback = argument as ScreenCallback
            val source = (presenter.source as ContentSource).observe()
            val tracker = FlowSupport.newTracker()
            val started = ActionFlow(source, StartAction(tracker, presenter, null, callback, 2))
            val guarded = GuardedFlow(ErrorAction(tracker, presenter, null, callback, 2), started)
            guarded.collect(ResultCollector(tracker, presenter, callback, 2))
            Unit
        }
        6 -> {
            val scheduler = argument as TaskScheduler
            val task = target as DelayedTask
            val id = task.id
            delay(task.delayMillis)
            (scheduler.scope as CoroutineScope).coroutineContext.ensureActive()
            val callback = scheduler.callback as TaskCallback
            callback.handler.handle(callback, 0, id) as Unit
            (scheduler.pending as LinkedHashMap<Int, *>).remove(id)
            Unit
        }
        7 -> {
            val flow = target as GuardedFlow
            val view = argument as View
            flow.collect(ValueCollector(view, 1))
            Unit
        }
        8 -> {
            val presenter = target as StatsPresenter
            val callback = argument as ScreenCallback
            val refresh = Signals.refresh()
            // The loading flag starts false and is shared by LoadAction and LoadCollector.
            val loading = MutableStateFlow(false)
            val tracker = FlowSupport.newTracker()
            val fromBlock = ActionFlow(BlockFlow(SuspendBlock(null, presenter)), LoadAction(tracker, presenter, loading, null, callback, 0))
            val fromSignal = ActionFlow(SourceFlow(refresh, 0), TrackerUpdate(tracker, presenter, null))
            // Results come both from the presenter block and from each refresh signal, and they go
            // through the same start and error steps.
            val merged = merge(fromBlock, fromSignal)
            val started = ActionFlow(merged, StartAction(tracker, presenter, null, callback, 3))
            val guarded = GuardedFlow(ErrorAction(tracker, presenter, null, callback, 3), started)
            guarded.collect(LoadCollector(loading, tracker, presenter, callback, 0))
            Unit
        }
        9 -> {
            val scope = arg as ProducerScope<Any?>
            val source = argument as EventSource
            // Each subscriber gets the producer scope, so events go into that flow's channel. Kind
            // 10 differs only by SharedEventSource and variant 1.
            source.subscribe(ChannelForwarder(scope, 0))
            Unit
        }
        10 -> {
            val scope = arg as ProducerScope<Any?>
            val source: EventSource = argument as SharedEventSource
            source.subscribe(ChannelForwarder(scope, 1))
            Unit
        }
        11 -> {
            val flow = target as Flow<Any?>
            val view = argument as ContentView
            flow.collect(ValueCollector(view, 2))
            Unit
        }
        12 -> {
            val flow = target as Flow<Any?>
            val activity = argument as MainActivity
            flow.collect(ValueCollector(activity, 3))
            Unit
        }
        13 -> {
            val flow = target as GuardedFlow
            val view = argument as PageView
            flow.collect(ValueCollector(view, 4))
            Unit
        }
        14 -> {
            val runner = target as RequestRunner
            val request = argument as Request
            runner.execute(request)
        }
        15 -> {
            val api = arg as MatchesApi
            val response: GroupsResponse = api.fetch(AppConfig.currentId(), "shd")
            val state = (argument as MatchesStore).state
            state.value = FlowSupport.reduceState(state.value, response, false)
            // Tags every item with its group's name. For example, a group named "A" with two items
            // calls assignGroup("A") twice. This runs after the store state has already been
            // reduced from the same response.
            response.groups().map { group ->
                val name = group.name()
                for (item in group.items()) {
                    item.assignGroup(name)
                }
                group.items()
            }
            response
        }
        16 -> {
            val scope = arg as CoroutineScope
            // Runs one frame on the main thread about every 16 ms while the ticker is running.
            while (scope.isActive) {
                // The ticker is re-read on every pass, so clearing running ends the loop before
                // the next frame.
                val ticker = argument as FrameTicker
                if (!ticker.running) {
                    break
                }
                withContext(Dispatchers.Main, FrameAction(ticker, null, 2))
                delay(16L)
            }
            Unit
        }
        17 -> {
            val flow = target as Flow<Any?>
            val screen = argument as ContentScreen
            flow.collect(ValueCollector(screen, 5))
            Unit
        }
        18 -> {
            val navigator = (target as LinkOpener).navigator
            val uri = argument as Uri
            navigator.open(uri)
            Unit
        }
        19 -> {
            val fetcher = argument as HttpFetcher
            val response = arg as HttpResponse
            // A response without a body fails here rather than producing an empty result.
            val body = response.body ?: throw IllegalStateException("body == null")
            val source = fetcher.readBody(body)
            // The mime type comes from both the request URL and the Content-Type header.
            val mimeType = HttpFetcher.mimeTypeOf(fetcher.url, response.headers.contentType())
            SourceResult(source, mimeType, DataOrigin.NETWORK)
        }
        20 -> {
            val state = ((target as MatchesScreen).store as MatchesStore).state
            val callback = argument as ScreenCallback
            state.collect(StateCollector(callback, 0))
        }
        21 -> {
            val onFinished = argument as () -> Any?
            try {
                (target as KeyStore).readKeys()
            } finally {
                onFinished()
            }
            Unit
        }
        22 -> {
            val scope = arg as ProducerScope<Any?>
            val flow = argument as Flow<Any?>
            flow.collect(ValueCollector(scope, 6))
            Unit
        }
        23 -> {
            val scope = arg as ProducerScope<Any?>
            val channelFlow = argument as ChannelFlow<Any?>
            channelFlow.collectTo(scope)
            Unit
        }
        24 -> {
            val collector = arg as FlowCollector<Any?>
            val operator = argument as ChannelFlowOperator<Any?, Any?>
            operator.flowCollect(collector)
            Unit
        }
        25 -> {
            val flow = target as Flow<Any?>
            val collector = argument as SendingCollector<Any?>
            flow.collect(collector)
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
