package app.sessions

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias InfoUi = app.sessions.TicketButton
typealias TicketScrollListener = app.sessions.EmptyScrollListener
typealias TicketsState = app.sessions.TicketDetailsUiState
