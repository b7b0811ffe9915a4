package app.config

/**
 * The ticket import's closing event: the import screen pops the tickets back stack when it comes.
 */
object MatchesResponse : TicketImportAction
