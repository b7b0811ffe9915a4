package tickets

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketSession = ticketing.TicketSession
typealias TicketConfig = ticketing.TicketConfig
typealias TicketSessionDb = app.timing.TicketSessionDb
typealias TicketItem = ticketing.TicketItem
