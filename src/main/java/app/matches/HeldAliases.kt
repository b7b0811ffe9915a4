package app.matches

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MatchListAdapter = app.matches2.BaseMatchAdapter
typealias ScheduleFragmentBase = base.ScheduleFragmentBase
