package app.tickets

/**
 * Passed on unchanged as a TicketsCalendarEvent.OpenUrl.
 */
class OpenUrl(
    val url: String
) : TicketsCalendarAction
