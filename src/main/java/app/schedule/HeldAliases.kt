package app.schedule

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ScheduleAdapter = app.notifications.ScheduleAdapter
typealias MatchesAdapter = app.matches2.BaseMatchAdapter
