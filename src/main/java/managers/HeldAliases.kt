package managers

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias DeepLinkManager = analytics.DeepLinkRouter
typealias NotificationSettingsManager = analytics.NotificationSettings
typealias PushNotificationManager = analytics.TelnoTecProperties
