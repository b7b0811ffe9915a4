package analytics

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias OneTag = analytics.Tickets
typealias PlaybackAction = analytics.VideoAction
typealias TaggedItem = analytics.Draws
typealias AccountUpdate = analytics.SettingsDestination
typealias PlaybackEvent = analytics.VideoAction
typealias LadiesSearchDestination = analytics.PlayerListMen
typealias PlayerSearchDestination = analytics.PlayerListMen
typealias PlayersDestination = analytics.FavoritesDestination
typealias ScheduleDestination = analytics.Schedule
typealias DateDestination = analytics.Schedule
