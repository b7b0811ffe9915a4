/*
 * Builds the coroutine commands for the ticket transmit screen; each one reports its result by
 * dispatching a TicketTransmitInput.Internal value instead of returning it. Loading joins the
 * ticket config with the session's ticket list and picks the ticket whose id matches the
 * constructor's ticketId. The transmit command runs under the TRANSMIT_TICKET key, so
 * cancelEmailTransmit stops a request that transmitTicket has started.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

import com.google.gson.Gson
import h7.PrismicContentApiManager
import i9.ErrorResponse
import k7.InstadiaApiManager
import kotlinx.coroutines.launch
import lc.string
import pc.Cmd
import pc.CmdKey
import pc.Cmds
import retrofit2.HttpException
import x7.Logger

class TicketTransmitCmdFactory(
    private val prismicContentApiManager: PrismicContentApiManager,
    private val instadiaApiManager: InstadiaApiManager,
    private val sessionId: String,
    private val ticketId: String
) {

    fun listenTicketData(): Cmd<TicketTransmitInput> =
        Cmds.create(CmdKey(LISTEN_DATA)) { dispatcher ->
            launch {
                // Each failure below throws and is dispatched as Internal.Error, so NewData is
                // sent only when every step succeeds. This covers a null config or list, an empty
                // list, and a list with no ticket of the given id.
                try {
                    val config = prismicContentApiManager.ticketConfig()!!

                    val tickets = instadiaApiManager.fetchTicketListAsync(
                        sessionId = sessionId
                    ).await()!!

                    // Only the first entry of the list is used, and it becomes the session in
                    // TicketData.
                    val ticketList = tickets.first()

                    val ticket = ticketList.tickets.first { it.id == ticketId }
                    dispatcher.dispatch(
                        TicketTransmitInput.Internal.NewData(
                            TicketData(
                                session = ticketList,
                                ticket = ticket,
                                config = config
                            )
                        )
                    )
                } catch (e: Throwable) {
                    dispatcher.dispatch(TicketTransmitInput.Internal.Error(e))
                }
            }
        }

    fun cancelEmailTransmit(): Cmd<TicketTransmitInput> = Cmds.cancel(Cmds.key(TRANSMIT_TICKET))

    /**
     * This ticketId parameter shadows the constructor property, and the request uses the value
     * passed in here.
     */
    fun transmitTicket(
        email: String,
        ticketId: String,
        orderId: String
    ): Cmd<TicketTransmitInput> {
        return Cmds.create(Cmds.key(TRANSMIT_TICKET)) { dispatcher ->
            launch {
                runCatching {
                    instadiaApiManager.transmit(email, ticketId, orderId)
                }.apply {
                    getOrNull()?.let {
                        dispatcher.dispatch(TicketTransmitInput.Internal.OnTransmitSuccess(it.code ?: ""))
                    }
                    // An HttpException body is parsed as an ErrorResponse to get a message. For
                    // any other exception, errorMessage is null, Gson returns null for null input,
                    // and the message sent is null. A body that cannot be parsed is logged and
                    // handled the same way.
                    exceptionOrNull()?.let {
                        val errorResponse: ErrorResponse? =
                            try {
                                val errorMessage =
                                    (it as? HttpException)?.response()?.string()
                                Gson().fromJson(errorMessage, ErrorResponse::class.java)
                            } catch (e: Exception) {
                                Logger.e("Exception", "Exception.getResponse()", e)
                                null
                            }
                        dispatcher.dispatch(TicketTransmitInput.Internal.OnTransmitFailed(errorResponse?.message))
                    }
                }
            }
        }
    }

    companion object {
        private const val LISTEN_DATA = "LOAD_CONFIG"
        private const val TRANSMIT_TICKET = "TRANSMIT_TICKET"
    }
}
