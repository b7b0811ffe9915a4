package app.analytics

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AnalyticsCollector = androidx.media3.exoplayer.analytics.AnalyticsCollector
