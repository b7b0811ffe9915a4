/*
 * Turns list inputs into new scene states and into commands for the screen. Each input does one of
 * three things. It replaces state with a fresh TicketListState built from the current scene, adds
 * a command such as the popin, ticket opening or logging, or queues a wait result that starts a
 * refresh. NewContent drives the scene. Its request state, and whether tickets and config are
 * present, decide between loading, error and data.
 */
package app.tickets4

import analytics.toAuthError
import app.core.isEmptyData
import app.core.withData
import app.core.withError
import app.core.withLoadingUnit
import app.tickets4.Reducer.TypedHolder
import app.model6.LoadingState
import app.model6.Scene
import app.resource2.ErrorState
import app.resource2.RequestLoading
import app.resource2.RequestSuccess
import app.tickets.CommandAction
import w8.toCalendarError

class TicketListReducer(private val dependencies: RefreshTicketsRequest) :
    Reducer<TicketListState, TicketListInput, TicketListItem>() {

    companion object {
        /**
         * The screen starts in a LoadingState, so it shows loading before any NewContent arrives.
         */
        val INITIAL_STATE = TicketListState(
            LoadingState("tickets", Unit)
        )
    }

    override fun selectTickets(state: TicketListState): List<TicketListItem> = listOf()


    override fun TypedHolder<TicketListState, TicketListItem>.reduce(input: TicketListInput) {
        when (input) {
            is LoadState -> {
                commands.add(NoopLoggerA.INSTANCE)
            }

            is NewContent -> {
                val requestState = input.requestState
                if (requestState is ErrorState) {
                    val error = requestState.error
                    val authError = error.toAuthError()
                    // A 400 or 401 auth code ends handling here. The scene shows an expired-token
                    // error and the branches below are skipped, whatever data arrived.
                    if (authError?.code == 401 || authError?.code == 400) {
                        val scene = state.scene.withError(NullPointerException("Refresh token has expired"), true)
                        state = TicketListState(scene)
                        commands.add(NoopLoggerB.INSTANCE)
                        return@reduce
                    }
                }
                val tickets = input.tickets
                val data = input.config
                // Missing data means null or empty tickets, or a null config. While the request is
                // still loading, the scene shows loading instead of an empty list.
                if ((tickets.isNullOrEmpty() || data == null) && requestState is RequestLoading
                ) {
                    val scene = state.scene.withLoadingUnit(true)
                    state = TicketListState(scene)
                } else if ((tickets.isNullOrEmpty() || data == null) && requestState is ErrorState) {
                    // A failed request with nothing to show gives a mapped error, and the config
                    // passed in may be null.
                    val scene = state.scene.withError(requestState.error.toCalendarError(data), true)
                    state = TicketListState(scene)
                } else {
                    // This branch is reached with data present, or with an empty but non-null list
                    // when the request is neither loading nor failed. For example, an empty list
                    // with a config and RequestSuccess gives a data scene with no tickets, while
                    // null tickets with RequestSuccess give this error.
                    if ((tickets == null || data == null) && requestState is RequestSuccess) {
                        val scene = state.scene.withError(NullPointerException("TicketsConfig is must not be null"), true)
                        state = TicketListState(scene)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val scene = state.scene.withData(TicketListData(tickets!!, data!!), requestState is RequestLoading) as Scene<TicketListData>
                        state = TicketListState(scene)
                    }
                }
            }

            ChoiceSpacing -> {
                // Loading is shown only when the scene holds no data, so a refresh keeps existing
                // tickets on screen.
                val scene = state.scene.withLoadingUnit(state.scene.isEmptyData())
                state = TicketListState(scene)
                // The refresh is not run here. It is queued as a wait result keyed by
                // RefreshTicketsRequest.TAG.
                waitResults.add(
                    waitResult(
                        key = RefreshTicketsRequest.TAG,
                        data = CommandAction(dependencies, 5)
                    )
                )
            }

            is ConfigLoaded -> {
                val config = input.config
                // A missing popin title or button label becomes an empty string; the body is
                // passed unchanged.
                commands.add(
                    OpenKnowMore(
                        title = config.ticketsListPopinTitle ?: "",
                        body = config.ticketsListPopinBody,
                        closeButton = config.ticketsListPopinButtonLabel ?: ""
                    )
                )
            }

            is TicketClicked -> {
                val id = dependencies.id
                val ticket = input.ticket
                // Builds the command from dependencies.id and the clicked ticket's id, status and
                // session id.
                commands.add(
                    OpenTicket(
                        id,
                        ticket.id,
                        ticket.status,
                        ticket.sessionId
                    )
                )
            }
        }
    }
}
