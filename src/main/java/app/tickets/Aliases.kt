package app.tickets

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketDatesDb = app.timing.TimeRange
/** The calendar's tracking event, sent when whether the user has tickets is first known or changes. */
typealias SwitchDelegate = app.tickets.TrackTickets
