package app.config

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
// The Java files of app.tickets3 and app.sessions name these two classes; Kotlin code names them State and Content.
typealias State = RefreshableState
internal typealias Content = TicketContent
