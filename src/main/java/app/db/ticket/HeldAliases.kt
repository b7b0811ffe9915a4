package app.db.ticket

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketDaoQuery = app.db.ticket.TicketQueryFunction
typealias TicketListWriter = app.db.ticket.TicketDatesWriter
