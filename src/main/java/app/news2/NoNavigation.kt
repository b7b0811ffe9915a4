package app.news2

/** The navigation event of a media click that opens nothing. */
object NoNavigation : NavigationEvent
