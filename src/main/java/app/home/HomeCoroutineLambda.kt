/*
 * Stands for several suspend lambdas that take a CoroutineScope: each secondary constructor fills
 * the four untyped slots and fixes a kind number, and invoke casts the slots back according to
 * that number. Kind 8 reports a tracking event through the player state's analytics repository.
 * Kind 9 collects a flow into a HomeFlowCollector bound to a recycler view. Kind 14 records or
 * flushes the latest value from a channel result. Any other kind reloads live matches in a loop
 * until the scope is cancelled.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionExecutor
import app.core.ViewUtils
import app.feed.FeedAnalyticsValue
import app.feed.interaction.StoryProgressHandler
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.profile.HomeReducer
import app.recycler.CellAdapter
import app.ui.binding.BlockValue
import app.widget.StoryPlayerState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import home.HomeState
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import request.LoadRequest
import vk.FlowMarkers

/**
 * Several suspend lambdas merged into one class; [arity] selects the body that runs.
 */
class HomeCoroutineLambda private constructor(
    private val arity: Int,
    private val cached: Any?,
    private val stored: Any?,
    private val volume: Any?,
    private val source: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds kind 8, putting the player state, event, value and handler into cached, stored,
     * volume and source in that order.
     */
    internal constructor(
        collector: StoryPlayerState,
        event: JOINTrackingEvent,
        value: FeedAnalyticsValue,
        handler: StoryProgressHandler
    ) : this(8, collector, event, value, handler)

    /**
     * The caller supplies the kind and cached stays null, so this form only suits branches that
     * never read cached, such as the polling branch, which reads only stored, volume and source.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, null, first, second, third)

    /**
     * Builds kind 14, with the holder in volume and the downstream collector in source.
     */
    constructor(lastValue: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) :
        this(14, null, null, lastValue, downstream)

    /** The flow is kept in cached and collected by the branch; the continuation slot is unused. */
    constructor(flow: Flow<*>, continuation: Continuation<*>?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, flow, first, second, third)

    /**
     * Every branch returns Unit.
     */
    override suspend fun invoke(arg: CoroutineScope) {
        // Each branch casts the slots back to the types its constructor put there, so a kind
        // paired with slots of other types fails with ClassCastException.
        when (arity) {
            8 -> {
                val collector = cached as StoryPlayerState
                val event = stored as JOINTrackingEvent
                val value = volume as FeedAnalyticsValue
                val handler = source as StoryProgressHandler
                collector.analyticsRepository.reportEvent(event, value, handler)
            }
            9 -> {
                val flow = cached as Flow<*>
                // The fixed 6 goes to HomeFlowCollector together with the view, adapter and block
                // value taken from the slots.
                flow.collect(HomeFlowCollector(
                    stored as RecyclerView,
                    6,
                    volume as CellAdapter,
                    source as BlockValue
                ))
            }
            14 -> {
                val result = arg as ChannelResult<Any?>
                val lastValue = volume as Ref.ObjectRef<Any?>
                val downstream = source as FlowCollector<Any?>
                // A successful result only overwrites the held value, and nothing is emitted until
                // a failed or closed result arrives.
                if (!result.isFailure) {
                    lastValue.element = result.getOrNull()
                    return Unit
                }
                // A failure that carries an exception rethrows it before any flush, while a close
                // without a cause falls through and emits the held value.
                result.exceptionOrNull()?.let { throw it }
                val latest = lastValue.element
                // A null holder means there is nothing to flush. The FlowMarkers.NO_VALUE marker is emitted as a
                // real null.
                if (latest != null) {
                    downstream.emit(if (latest === FlowMarkers.NO_VALUE) null else latest)
                }
                // The holder is set to FlowMarkers.DONE after the flush.
                lastValue.element = FlowMarkers.DONE
            }
            else -> {
                val repository = stored as HomeReducer
                val scope = arg as CoroutineScope
                // Reload until the scope is cancelled, waiting the configured interval in seconds
                while (scope.isActive) {
                    // The check is redone on every pass, so a change to configScene affects the
                    // next request.
                    val sceneEnabled = ViewUtils.isEmptyData((volume as HomeState).configScene)
                    val listener = source as ActionExecutor
                    // Each pass builds a fresh request through liveMatchesSource with
                    // LoadRequest(2, null, 3).
                    val request = repository.pRepository.services.liveMatchesSource.load(LoadRequest(2, null, 3))
                    val progress = ViewUtils.getLogger()
                    val requestFlow = ViewUtils.createCachedSource(request, sceneEnabled)
                    val steppedFlow = requestFlow.catch(ErrorLogSuspendLambda(9, progress, repository, listener))
                    // LoadCoroutine runs before the first element, catch sends source errors to
                    // ErrorLogSuspendLambda, and RemoteDataCollector receives the items; all three
                    // share the same logger, reducer and listener.
                    val wrappedFlow = steppedFlow.onStart { LoadCoroutine(progress, repository, listener, 9).invokeSuspend() }
                    wrappedFlow.collect(RemoteDataCollector(progress, repository, listener, 7))
                    val interval = repository.remoteRepository.config.liveMatchRefreshInterval
                    // The interval is read again after each collection, so a config change applies
                    // to the next wait; for example, 30 becomes 30000 ms, and a null interval
                    // gives 15000 ms.
                    delay((interval?.toLong() ?: 15L) * 1000L)
                }
            }
        }
        return Unit
    }
}
