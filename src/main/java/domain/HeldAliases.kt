package domain

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketDate = com.galvimex.dradato.models.tickets.CalendarDate
