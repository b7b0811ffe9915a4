package app.tickets2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CalendarDayItem = TicketDateCell
typealias TicketsTimeoutItem = TicketsEmptyCalendarCell
