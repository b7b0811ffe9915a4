package actions

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ActionExecutor = app.home2.ActionExecutor
internal typealias TicketsAction = ticketdetails.TicketDetailsEffect
