package analytics

/**
 * Kind of a tracked click, as XitiTracker reports it: a navigation to another screen or a touch
 * on the same one.
 */
enum class TrackingType {
    NAVIGATION,
    TOUCH,
}
