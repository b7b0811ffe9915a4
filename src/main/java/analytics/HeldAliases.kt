package analytics

// The code names one class under several packages; these names join them to the class that holds it.
typealias XitiTracker = AnalyticsTracker
typealias SwitchFunction = app.callbacks3.SwitchFunction
typealias Navigator = analytics.DeepLinkRouter
typealias RemoteConfigProvider = analytics.RemoteConfigRepository
