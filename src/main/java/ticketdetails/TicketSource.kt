package ticketdetails

import app.announce.ContentRepository
import app.callbacks4.AppRepository

/** Where the ticket screens load from: the tickets API and local store, and the content (config) repository. */
class TicketSource(
    val ticketsRepository: AppRepository,
    val contentRepository: ContentRepository,
)
