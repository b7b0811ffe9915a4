package tickets

/** The ticket sessions of a day with the ticketing texts; either is null until it has loaded. */
data class TicketsData(val sessions: List<TicketSession>?, val config: TicketConfig?)

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketsContent = TicketsData
