package j9

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketDateStatus = app.ticket.SceneMeta
typealias TicketConfig = app.ticket.TicketConfigEntity
