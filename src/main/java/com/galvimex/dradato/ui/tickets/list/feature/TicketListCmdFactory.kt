/*
 * Builds the command that loads tickets for the fixed date and sends each result back into the
 * list as NewContent input.
 */
package com.galvimex.dradato.ui.tickets.list.feature

import java.util.Date
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import command.Cmd
import command.cmd
import command.key

internal class TicketListCmdFactory(
    private val date: Date,
    private val ticketsInteractor: TicketsInteractor
) {
    /**
     * debounce(300) drops an emission if another follows within 300 ms; launchIn collects in the
     * command's own scope.
     */
    fun refreshTickets(): Cmd<TicketListInput> = cmd(KeyRefreshTickets) { dispatcher ->
        ticketsInteractor.loadTicketsByDate(date)
            .debounce(300)
            .onEach { dataWrapper ->
                dispatcher.send(
                    TicketListInput.Internal.NewContent(
                        dataWrapper.data, dataWrapper.requestState
                    )
                )
            }
            .launchIn(this)
    }

    companion object {
        private val KeyRefreshTickets = key("RefreshTickets")
    }
}
