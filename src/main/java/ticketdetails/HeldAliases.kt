package ticketdetails

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
internal typealias DetailPresenter = app.home2.HomeReducer
typealias TicketDetailsSource = ticketdetails.TicketSource
typealias TicketDetailsRequest = app.tickets4.RefreshTicketsRequest
typealias TicketsCalendarStore = c6.ClassLoaderProvider
