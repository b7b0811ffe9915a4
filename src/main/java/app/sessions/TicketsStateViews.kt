package app.sessions

import ticket.details.TicketDetailsItem

/** The pager's pages: one per ticket, in the order of [TicketDetailsUiState.items]. */
val TicketDetailsUiState.pages: List<TicketDetailsItem> get() = items.filterIsInstance<TicketDetailsItem>()
