package app.tickets4

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ListItem = app.tickets4.TicketListItem
