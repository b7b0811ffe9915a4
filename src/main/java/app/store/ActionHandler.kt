/*
 * Runs a store's action loop and submits a ticket assignment. runStore takes each queued action,
 * reduces it against the current state that eventFlow replays, publishes the output events on
 * stateFlow and any changed state on eventFlow, then gives each command to the effect runner along
 * with an EffectCollector that sends results back as new actions. validate builds a ticket request
 * from form state, calls the service and passes either a success or an error result to an
 * ActionExecutor.
 */
package app.store

import analytics.readBodyString
import app.profile.SuccessResult
import app.api.model.ApiErrorResponse
import app.api.model.ErrorEnvelope
import app.command.ActionExecutor
import app.core.ViewUtils
import app.dispatch.CurrentState
import app.profile.ErrorResult
import app.profile.ProfileReducer
import app.profile.OnSubmitSucceeded
import app.profile.TicketAssignState
import app.request.ErrorMessages
import app.ticket2.TicketRequest
import com.google.gson.Gson
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import mvi.Cmd
import mvi.StateTransition2
import retrofit2.HttpException

internal class ActionHandler {

    suspend fun runStore(store: Store<Any, Any>, executor: EffectCollector) {
        // Seeding eventFlow before the loop lets first() below return at once for the first
        // action; without it that call would wait for a state that nothing else emits.
        store.eventFlow.emit(store.initialState)

        // The loop ends only when eventChannel is closed, and it handles actions one at a time in
        // the order they were sent.
        for (action in store.eventChannel) {
            val predicate = action.predicate
            // Actions tied to a job are only handled when the effect runner does not reject that job
            if (predicate == null || !store.effectRunner.isAbsent(predicate)) {
                val state = store.eventLazy.value.first()
                // A TypedReducer writes into a mutable holder, and the holder's final state plus
                // the collected lists become the transition; each collected command must be a Cmd
                // for the cast to succeed.
                val stateTrans = if (store.reducer is TypedReducer) {
                    val localCmds = mutableListOf<Any>()
                    val localEvents = mutableListOf<Any>()
                    val localHolder = CurrentState(state, localCmds, localEvents)
                    store.reducer.reduceInto(localHolder, action.event)
                    StateTransition2(localHolder.first, localCmds.map { it as Cmd }, localEvents)
                } else {
                    store.reducer.reduce(state, action.event).also {
                        ViewUtils.logDebug(store.reducer, "reduce from $state ${action.event}")
                        ViewUtils.logDebug(
                            store.reducer,
                            "reduce to ${it.state} with ${it.cmdList}"
                        )
                        ViewUtils.logDebug(store.reducer, "produceEvent ${it.outputEventList}")
                    }
                }
                stateTrans.outputEventList.forEach { event ->
                    store.stateFlow.emit(event)
                }
                // States that compare equal are not emitted again, so collectors of eventFlow see
                // only changes.
                if (state != stateTrans.state) {
                    store.eventFlow.emit(stateTrans.state)
                }
                // Commands are queued only after the output events and the new state have been
                // published.
                stateTrans.cmdList.forEach { cmd ->
                    store.effectRunner.putEntry(store.scope, cmd, executor)
                }
            }
        }

    }

    suspend fun validate(
        viewModel: ProfileReducer,
        collector: ActionExecutor,
        value: TicketAssignState,
        selectedDay: LocalDate?
    ) {
        val response = try {
            ViewUtils.getLogger().debug(viewModel, "VALIDATE started")
            val ticketRequest = TicketRequest(
                value.ticketId,
                TicketRequest.Spectator(
                    if (value.isMale == true) "M" else "Mme",
                    value.firstName ?: "",
                    value.lastName ?: "",
                    selectedDay?.format(
                        DateTimeFormatter.ofPattern("yyyyMMdd")
                    ),
                    value.email ?: ""
                )
            )
            val responseSingle = viewModel.dataSource.getService()
                .execute(ErrorMessages.wrap(ticketRequest))
            val awaitSingle = ViewUtils.awaitSingle(responseSingle)
            val errorMessage = (awaitSingle as ErrorEnvelope).getMessage()
            (viewModel.clock as RefreshQuotaInterceptor).lastRefreshTimes.clear()
            OnSubmitSucceeded(
                errorMessage
            ).also {
                ViewUtils.getLogger().debug(viewModel, "VALIDATE result = $it")
            }
        } catch (e: Exception) {
            ViewUtils.rethrowCancellation(e)
            ViewUtils.getLogger().error(viewModel, "VALIDATE error =", e)
            ErrorResult(
                try {
                    // Only an HttpException has a body to read; for any other exception
                    // errorMessage is null, Gson returns null for null input, and ErrorResult
                    // receives null.
                    val errorMessage = (e as? HttpException)
                        ?.response()
                        ?.readBodyString()
                    Gson().fromJson<ApiErrorResponse>(
                        errorMessage,
                        ApiErrorResponse::class.java
                    )?.getMessage()
                } catch (t: Exception) {
                    // A body that can't be read or parsed is logged and also gives a null message.
                    ViewUtils.logException("Exception", "Exception.getResponse()", t)
                    null
                }
            )
        }
        // Each call passes exactly one result, success or error, to the collector.
        collector.execute(response)
    }
}
