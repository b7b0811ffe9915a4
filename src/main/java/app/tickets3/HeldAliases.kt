package app.tickets3

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ChoiceItemView = app.tickets3.EditTextWatcher
typealias TicketPopupResultListener = app.tickets3.TicketsResultListener
