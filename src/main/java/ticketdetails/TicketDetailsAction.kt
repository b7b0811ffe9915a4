package ticketdetails

/**
 * Inputs of the ticket details screen, reduced by TicketDetailsProcessor.
 */
internal interface TicketDetailsAction

/** Loads the tickets of the session. */
internal data object PlayersFragment : TicketDetailsAction

/** Loads the ticket config. */
internal data object EnterLocalUrl : TicketDetailsAction

/** Reloads the tickets once after coming back from an opened ticket screen. */
internal data object ReloadTickets : TicketDetailsAction

internal data object ShowTransmissionInProgressPopup : TicketDetailsAction

internal data object HideTransmissionInProgressPopup : TicketDetailsAction
