package common

// The code names one class under several packages; these names join them to the class that holds it.
typealias XitiTracker = analytics.AnalyticsTracker
typealias AnalyticsTracker = analytics.AnalyticsTracker
typealias DeepLinks = com.galvimex.dradato.utils.NavigationUtils
typealias AppPreferences = analytics.PreferencesManager
typealias DateUtils = analytics.DateUtils
typealias GlobalLayoutListener = analytics.SwipeLayoutListener
typealias NavigationHandler = analytics.AnalyticsTracker
