package core

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ActionExecutor = app.home2.ActionExecutor
typealias NavigationType = analytics.NavigationType
typealias EventType = analytics.NavigationType
typealias BottomMenuDeepLink = analytics.TabDestination
typealias DeepLink = analytics.Destination
typealias DrawsDeepLink = analytics.Draws
typealias HomeDeepLink = analytics.HomeTab
typealias LiveMatchesDeepLink = analytics.Completed
typealias MatchesDeepLink = analytics.ListDestination
typealias MatchesListDeepLink = analytics.Completed
typealias NewsDeepLink = analytics.MediaDestination
typealias NewsListDeepLink = analytics.News
typealias ScheduleDeepLink = analytics.Schedule
