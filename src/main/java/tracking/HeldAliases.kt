package tracking

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias XitiTracker = utils.XitiTracker
typealias Tracker = analytics.AnalyticsTracker
