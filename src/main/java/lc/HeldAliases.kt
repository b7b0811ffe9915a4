package lc

// The code names one class under several packages; these names join them to the class that holds it.
typealias XitiTracker = analytics.AnalyticsTracker
