/*
 * Reduces ticket list inputs into state and output events. No input is queued at start, so the
 * scene stays loading until LoadContent. That input marks the scene loading and queues the refresh
 * command, which feeds NewContent back. handleNewContent then picks a loading, content or error
 * scene, or logs the user out on an expired token. The remaining UI inputs only emit output events
 * and leave state untouched.
 */
package com.galvimex.dradato.ui.tickets.list.feature

import com.galvimex.dradato.ui.tickets.base.parseTimeoutException
import request.RequestState
import errors.parseError
import reducer.Feature
import reducer.ReducerContext
import model.Scene
import scenes.startLoading
import scenes.withContent
import scenes.withError
import scenes.withLoading

internal class TicketListFeature(
    private val cmdFactory: TicketListCmdFactory
) : Feature<TicketListState, TicketListOutputEvent, TicketListInput>() {

    override fun initialInputs(state: TicketListState): List<TicketListInput> =
        emptyList()

    override fun ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>.reduce(input: TicketListInput): Unit = when (input) {
        is TicketListInput.Ui.LoadContent -> load(this)
        is TicketListInput.Internal.NewContent -> handleNewContent(this, input)
        is TicketListInput.Ui.OpenKnowMore -> handleOpenKnowMore(this, input)
        is TicketListInput.Ui.OpenTicket -> handleOpenTicketClick(this, input)
        is TicketListInput.Ui.TransferTicket -> handleTransmitTicketClick(this, input)
        is TicketListInput.Ui.ImportTicketsClick -> handleImportTicketsClick(this)
    }

    private fun load(ctx: ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>) {
        // Marks the current scene loading before the command is queued, so state reflects a
        // pending load until the first NewContent arrives.
        ctx.state = ctx.state.copy(startLoading(ctx.state.scene))
        ctx.commands += cmdFactory.refreshTickets()
    }

    private fun handleNewContent(
        ctx: ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>, content: TicketListInput.Internal.NewContent
    ) {
        when (content.requestState) {
            is RequestState.Error -> {
                // An expired refresh token logs the user out
                val error = parseError(content.requestState.throwable)
                // Other errors, and errors parseError returns null for, fall through to the scene
                // choice below.
                if (error != null && error.tokenExpired) {
                    ctx.state = ctx.state.copy(withError(ctx.state.scene, NullPointerException("Refresh token has expired"), true))
                    ctx.outputEvents += TicketListOutputEvent.LogoutUser
                    return
                }
            }
            RequestState.Loading -> Unit
            RequestState.Idle -> Unit
        }
        // hasContent needs a non-null, non-empty session list, so an empty list counts as no
        // content.
        val hasContent = content.sessions?.isNotEmpty() == true
        // Loading without both content and config shows the loading scene, for example a first
        // Loading emission with no data.
        if (hasContent && content.config != null || content.requestState !is RequestState.Loading) {
            // Error without both content and config shows the error; with both, the content is
            // shown instead.
            if (hasContent && content.config != null || content.requestState !is RequestState.Error) {
                // Here sessions and config are both non-null: Loading and Error only pass the
                // checks above with them, and Idle needs them here. For example, Idle with an
                // empty list and a config shows empty content, while Idle with null data reaches
                // the config error.
                if (content.sessions != null && content.config != null || content.requestState !is RequestState.Idle) {
                    ctx.state = ctx.state.copy(
                        withContent(
                            ctx.state.scene,
                            TicketListData(content.sessions!!, content.config!!),
                            content.requestState is RequestState.Loading
                        )
                    )
                } else {
                    ctx.state = ctx.state.copy(withError(ctx.state.scene, NullPointerException("TicketsConfig is must not be null"), true))
                }
            } else {
                ctx.state = ctx.state.copy(
                    withError(
                        ctx.state.scene,
                        content.requestState.throwable.parseTimeoutException(content.config),
                        true
                    )
                )
            }
        } else {
            ctx.state = ctx.state.copy(
                withLoading(
                    ctx.state.scene,
                    true
                )
            )
        }
    }

    private fun handleOpenKnowMore(
        ctx: ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>, more: TicketListInput.Ui.OpenKnowMore
    ) {
        ctx.outputEvents += TicketListOutputEvent.OpenKnowMore(
            more.config.title, more.config.body, more.config.closeButton
        )
    }

    private fun handleOpenTicketClick(
        ctx: ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>, ticket: TicketListInput.Ui.OpenTicket
    ) {
        ctx.outputEvents += TicketListOutputEvent.OpenTicket(
            ticket.ticket.ticketId, ticket.ticket.sessionId
        )
    }

    private fun handleTransmitTicketClick(
        ctx: ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>, ticket: TicketListInput.Ui.TransferTicket
    ) {
        // Passes sessionId before ticketId, the reverse of OpenTicket, to match the event's
        // parameter order.
        ctx.outputEvents += TicketListOutputEvent.TransferTicket(ticket.ticket.sessionId, ticket.ticket.ticketId)
    }

    private fun handleImportTicketsClick(
        ctx: ReducerContext<TicketListState, TicketListOutputEvent, TicketListInput>
    ) {
        ctx.outputEvents += TicketListOutputEvent.ImportTickets
    }

    companion object {
        /**
         * Starts in a loading scene, consistent with no input being queued at start.
         */
        val initialState = TicketListState(
            Scene.Loading(
                "tickets",
                Unit
            )
        )
    }
}
