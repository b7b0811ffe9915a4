package analytics

/**
 * The kind of a tracked click; AnalyticsTracker.hitClick sends it as click.navigation, click.action or
 * click.exit.
 */
enum class NavigationType {
    NAVIGATION,
    ACTION,
    EXIT
}
