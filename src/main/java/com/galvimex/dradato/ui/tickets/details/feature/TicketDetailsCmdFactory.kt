/*
 * Loads one ticket session together with the ticketing config and dispatches the outcome back to
 * the feature as inputs. Because the two flows are combined, a new NewContent is emitted whenever
 * either source emits a value.
 */
package com.galvimex.dradato.ui.tickets.details.feature

import prismic.AtosPrismicContentApiManager
import instadia.InstadiaApiManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import cmd.Cmd
import cmd.createCmd

class TicketDetailsCmdFactory(
    private val instadiaApiManager: InstadiaApiManager,
    private val atosPrismicContentApiManager: AtosPrismicContentApiManager,
) {

    fun loadData(
        sessionId: String,
    ): Cmd<TicketDetailsInput> = createCmd { scope, dispatcher ->
        instadiaApiManager.fetchSessions()
            .combine(atosPrismicContentApiManager.fetchConfig()) { allSessions, ticketingConfig ->
                TicketDetailsInput.Internal.NewContent(
                    session = allSessions.first { it.id == sessionId },
                    config = ticketingConfig!!,
                )
            }
            .catch { throwable ->
                dispatcher.emit(TicketDetailsInput.Internal.LoadError(throwable))
            }
            .onEach { content ->
                dispatcher.emit(content)
            }
            .launchIn(scope)
    }
}
