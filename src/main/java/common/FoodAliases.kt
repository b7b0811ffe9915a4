package common

// Names the food order screens use in this package for classes that stand elsewhere.
typealias FoodTracker = analytics.AnalyticsTracker
typealias TrackingCategory = analytics.NavigationType
typealias BasketRepository = com.galvimex.dradato.utils.FoodOrderManager
