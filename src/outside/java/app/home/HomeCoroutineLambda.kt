package app.home

import android.content.Context
import android.view.View
import androidx.lifecycle.r_2
import androidx.lifecycle.t_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.FlowAdapter
import app.core.ItemBinder
import app.core.RemoteConfigProvider
import app.db.schema.WrappedFlow
import app.dispatch.TypedHolder
import app.feed.FeedAnalyticsValue
import app.feed.interaction.StoryProgressHandler
import app.widget.StoryPlayerState
import app.loader.RefreshCollector
import app.loader.RefreshFlowLambda
import app.loader.RefreshLambda
import app.query.QueryClient
import app.refresh.RefreshListener
import app.section.SectionController
import app.sync.SyncRequest
import app.sync.SyncService
import app.sync.SyncSession
import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity
import app.ui.binding.ContainerBinding
import app.ui.binding.GridBinding
import app.ui.binding.ListBinding
import app.ui.binding.PrizeItem
import ticket.transmit2.TicketTransmitFragment
import app.ui.binding.RecyclerPairBinding
import app.ui.state.ScreenState
import app.util.LoadingFlows
import app.widget.WidgetData
import app.widget.WidgetRepository
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.galvimex.dradato.ui.home.ui.HomeFragment
import home.HomeState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import coroutine.flow.g0
import vk.c_2

/**
 * Several suspend lambdas merged into one class; [arity] selects the body that runs.
 */
class HomeCoroutineLambda private constructor(
    private val arity: Int,
    private val cached: Any?,
    private val stored: Any?,
    private val volume: Any?,
    private val source: Any?
) : suspend (Any?) -> Any? {

    internal constructor(
        collector: StoryPlayerState,
        event: JOINTrackingEvent,
        value: FeedAnalyticsValue,
        handler: StoryProgressHandler
    ) : this(8, collector, event, value, handler)

    /**
     * The caller picks kind, so it must name one of the branches below. Any value not listed falls
     * through to the refresh loop in the else branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, null, first, second, third)

    constructor(lastValue: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) :
        this(14, null, null, lastValue, downstream)

    constructor(repository: WidgetRepository, ticket: TicketEntity) :
        this(15, null, null, repository, ticket)

    /**
     * Arguments are stored out of order: pairBinding goes into volume and binding into source.
     * Branch 13 reads them back with that same swap.
     */
    constructor(
        flow: Flow<*>,
        layoutManager: GridLayoutManager,
        binding: GridBinding,
        pairBinding: RecyclerPairBinding
    ) : this(13, flow, layoutManager, pairBinding, binding)

    /**
     * As above, kind picks the branch. The flow is kept in cached, and the branch collects it.
     */
    constructor(flow: Flow<*>, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, flow, first, second, third)

    /**
     * Every branch returns Unit except branch 7, which returns a Result.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (arity) {
            0 -> {
                val flow = cached as g0
                flow.collect(HomeFlowCollector(
                    stored as RecyclerView,
                    0,
                    volume as RecyclerPairBinding,
                    source as ContainerBinding
                ))
            }
            1 -> {
                val flow = cached as WrappedFlow
                flow.collect(HomeFlowCollector(
                    stored as ItemBinder,
                    1,
                    volume as Context,
                    source as HomeFragment
                ))
            }
            4 -> {
                val flow = cached as g0
                flow.collect(HomeFlowCollector(
                    stored as RecyclerView,
                    3,
                    volume as RecyclerPairBinding,
                    source as ListBinding
                ))
            }
            5 -> {
                val flow = cached as WrappedFlow
                flow.collect(HomeFlowCollector(
                    stored as View,
                    4,
                    volume as ItemBinder,
                    source as FlowAdapter
                ))
            }
            6 -> {
                val flow = cached as g0
                flow.collect(HomeFlowCollector(
                    stored as RecyclerView,
                    5,
                    volume as RecyclerPairBinding,
                    source as TypedHolder
                ))
            }
            7 -> {
                val items = (stored as SyncRequest).items
                val service = volume as SyncService
                val session = source as SyncSession
                // Failures from submit, cancellation included, come back as a failed Result
                // instead of being thrown.
                return runCatching { service.submit(session.target, items) }
            }
            8 -> {
                val collector = cached as StoryPlayerState
                val event = stored as JOINTrackingEvent
                val value = volume as FeedAnalyticsValue
                val handler = source as StoryProgressHandler
                collector.analyticsRepository.reportEvent(event, value, handler)
            }
            9 -> {
                val flow = cached as g0
                flow.collect(HomeFlowCollector(
                    stored as RecyclerView,
                    6,
                    volume as RecyclerPairBinding,
                    source as PrizeItem
                ))
            }
            10 -> {
                val flow = cached as WrappedFlow
                flow.collect(HomeFlowCollector(
                    stored as ItemBinder,
                    8,
                    volume as SectionController,
                    source as View
                ))
            }
            13 -> {
                val flow = cached as Flow<*>
                flow.collect(HomeFlowCollector(
                    stored as GridLayoutManager,
                    source as GridBinding,
                    volume as RecyclerPairBinding
                ))
            }
            14 -> {
                val result = arg as ChannelResult<Any?>
                val lastValue = volume as Ref.ObjectRef<Any?>
                val downstream = source as FlowCollector<Any?>
                // A successful channel result only records the newest value and emits nothing.
                if (!result.isFailure) {
                    lastValue.element = result.getOrNull()
                    return Unit
                }
                // A channel that closed with an error rethrows that error. A normal close falls
                // through and flushes the last value.
                result.exceptionOrNull()?.let { throw it }
                val latest = lastValue.element
                // A null holder means there is nothing to flush. The c_2.b marker is emitted as a
                // real null.
                if (latest != null) {
                    downstream.emit(if (latest === c_2.b) null else latest)
                }
                // The holder is set to c_2.d after the flush.
                lastValue.element = c_2.d
            }
            15 -> {
                val collector = arg as FlowCollector<Any?>
                val config = (volume as WidgetRepository).configSource.load() as TicketConfigEntity
                val ticket = source as TicketEntity
                collector.emit(ScreenState(WidgetData(config, ticket), false))
            }
            16 -> {
                val flow = cached as g0
                flow.collect(HomeFlowCollector(
                    stored as RecyclerView,
                    14,
                    volume as RecyclerPairBinding,
                    source as TicketTransmitFragment
                ))
            }
            else -> {
                // This branch handles every arity value not matched above.
                val repository = stored as WidgetRepository
                val scope = arg as CoroutineScope
                // Reload until the scope is cancelled, waiting the configured interval in seconds
                while (scope.isActive) {
                    // The scene flag and listener are read again on each pass, so the values
                    // current for that pass are used.
                    val sceneEnabled = LoadingFlows.isSceneEnabled((volume as HomeState).configScene)
                    val listener = source as RefreshListener
                    val client = repository.queryClient as QueryClient
                    val request = client.executor.execute(t_2(client, null, 15))
                    val progress = LoadingFlows.newProgress()
                    val requestFlow = LoadingFlows.requestFlow(request, sceneEnabled)
                    val steppedFlow = uk.r_2(requestFlow, RefreshLambda(progress, repository, null, listener, 9))
                    val wrappedFlow = WrappedFlow(RefreshFlowLambda(progress, repository, null, listener, 9), steppedFlow)
                    // Collection must finish before the wait starts, so one refresh never overlaps
                    // the next.
                    wrappedFlow.collect(RefreshCollector(progress, repository, listener, 7))
                    // A config with no interval falls back to 15 seconds. For example, 30 waits 30
                    // * 1000 = 30000 ms.
                    val interval = (repository.configProvider as RemoteConfigProvider).config().refreshInterval()
                    // Cancellation ends the wait at once. isActive is checked only between passes.
                    delay((interval?.toLong() ?: 15L) * 1000L)
                }
            }
        }
        return Unit
    }
}
