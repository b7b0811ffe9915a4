package app.callbacks4

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketsService = app.callbacks4.AppRepository
