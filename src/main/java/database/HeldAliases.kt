package database

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias EventDaoImpl = app.db.ticket.EventDaoImpl
