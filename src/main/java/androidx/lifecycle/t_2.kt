package androidx.lifecycle

import analytics.RemoteConfigRepository
import app.announce.ContentRepository
import app.anr2.ResponseWrapper
import app.config.ConfigFlowCollector
import app.core.getLogger
import app.home2.ActionExecutor
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.news.NewsReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import playerdetails.EventCollector
import ticketdetails.TicketDetailsProcessor

/**
 * The app's suspend lambdas that R8 merged into one class and moved here, launched on a view's
 * lifecycle or a store's scope; [kind] selects the body. Kinds 3, 5 and 8 are the config loads of
 * the ticket details ([first] its store), the player's news and the ticket import ([first] their
 * news reducer), each sent to [second]'s store. Kind 13 (the ticket import screen): collects the
 * screen's events ([first]) into the import's event collector with the fragment ([third]). The slot
 * a compiled lambda keeps for its continuation is passed as null.
 */
class t_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The three-argument form: the captured value, the continuation slot and the kind. */
    constructor(first: Any?, continuation: Any?, kind: Int) : this(first, continuation, null, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> loadConfig((first as TicketDetailsProcessor).effects.createConfigProvider(), 1, 5,
                RemoteDataCollector(getLogger(), first, second as ActionExecutor, 1))
            5 -> loadConfig(((first as NewsReducer).dataSource as RemoteConfigRepository).createConfigProvider(), 2, 2,
                RemoteDataCollector(getLogger(), first, second as ActionExecutor, 2))
            8 -> loadConfig(ContentRepository.observeTicketConfig().map { ResponseWrapper(true, it) }, 3, 1,
                ConfigFlowCollector(MutableStateFlow(false), getLogger(), first!!, second as ActionExecutor, 0))
            13 -> (first as Flow<Any?>).collect(EventCollector(third!!, 4))
            // The other kinds' bodies (the news loads, the home refresh query, the menu command, a
            // flow's emission) are not written yet.
            else -> throw IllegalStateException("androidx.lifecycle.t_2: kind $kind has no body")
        }
    }

    /**
     * A store's config load: [startType]'s loading step first (LoadCoroutine), then each value of
     * [source] to the collector, and a failure through [errorCase]'s error step (ErrorLogSuspendLambda).
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadConfig(source: Flow<*>, startType: Int, errorCase: Int, collector: FlowCollector<*>) {
        val logger = getLogger()
        val dispatcher = second as ActionExecutor
        (source as Flow<Any?>).catch(ErrorLogSuspendLambda(errorCase, logger, first!!, dispatcher))
            .onStart { LoadCoroutine(logger, first, dispatcher, startType).invokeSuspend() }
            .collect(collector as FlowCollector<Any?>)
    }
}
