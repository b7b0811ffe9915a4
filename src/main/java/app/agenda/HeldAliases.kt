package app.agenda

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AgendaRepository = app.announce.ContentRepository
internal typealias TimeLabelProvider = app.tickets5.TicketListMapper
