/*
 * Type 0 yields Koin parameters made of the fragment's ticketId and its session_id argument; any
 * other type triggers a back press and returns Unit.
 */
package ticket.transmit2

import org.koin.core.parameter.parametersOf

class SessionIdProvider(val fragment: TicketTransmitFragment, val type: Int) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            val ticketId = fragment.ticketId
            // requireArguments throws when the fragment has no arguments.
            val sessionId = fragment.requireArguments().getString("session_id", "")
            parametersOf(ticketId, sessionId)
        }
        else -> {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            Unit
        }
    }
}
