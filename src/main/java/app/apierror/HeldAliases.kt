package app.apierror

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ApiErrorCell = tickets.TicketsTimeoutItem
typealias ApiErrorUiModel = tickets.TimeoutUiModel
