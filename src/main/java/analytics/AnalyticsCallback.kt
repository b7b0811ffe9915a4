package analytics

/**
 * A one-argument tracking callback that dispatchers cast their captured target to and invoke.
 */
typealias AnalyticsCallback = (Any?) -> Any?
