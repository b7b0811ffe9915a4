package app.util

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AnalyticsTracker = analytics.AnalyticsTracker
typealias Navigator = analytics.DeepLinkRouter
