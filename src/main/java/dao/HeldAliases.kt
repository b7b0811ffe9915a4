package dao

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias NewsDao = app.db.ticket.RepositoryHolder
typealias TicketDao = app.db.ticket.RepositoryHolder
typealias VoucherDao = app.db.ticket.RepositoryHolder
