package app.tickets2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CalendarContent = SceneState
typealias CalendarCellsContent = CalendarLoadingState
typealias CalendarDaysContent = ContentState
typealias CalendarDayUiModel = TicketDateUi
typealias TimeoutUiModel = TicketsCalendarEmptyUi
