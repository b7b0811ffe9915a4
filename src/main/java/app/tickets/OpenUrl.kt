package app.tickets

/**
 * Passed on as the OpenWebsite event, which opens [url] in the browser.
 */
class OpenUrl(
    val url: String
) : TicketsCalendarAction
