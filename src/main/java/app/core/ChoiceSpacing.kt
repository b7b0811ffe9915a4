package app.core

import app.anr2.ResponseWrapper
import app.announce.ContentRepository
import app.config.ConfigFlowCollector
import app.db.schema.WrappedFlow
import app.home2.ActionExecutor
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.profile.ProfileReducer
import app.profile.TicketAssignState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The ticket assignment form's LOAD_CONFIG command (DispatchFunction2 branch 4): the stored ticket
 * config, paired with the form's stored ticket (WrappedFlow's pairing kind, a TicketAssignContent),
 * goes into the form's config scene, with the loading and error steps of the other config loads.
 */
internal class ChoiceSpacing(
    private val reducer: ProfileReducer,
    private val state: TicketAssignState,
    private val dispatcher: ActionExecutor,
    continuation: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val logger = getLogger()
        val collector = ConfigFlowCollector(MutableStateFlow(false), logger, reducer, dispatcher, 1)
        val ticket = reducer.dataSource.watch().map { sessions ->
            sessions.first { it.id == state.sessionId }.tickets.orEmpty().first { it.id == state.ticketId }
        }
        ContentRepository.observeTicketConfig().filterNotNull()
            .flatMapLatest { WrappedFlow(ticket, it, 5) }
            .map { ResponseWrapper(true, it) }
            .catch(ErrorLogSuspendLambda(4, logger, reducer, dispatcher))
            .onStart { LoadCoroutine(logger, reducer, dispatcher, 5).invokeSuspend() }
            .collect { collector.emit(it as ResponseWrapper) }
    }
}
