package utils

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Navigator = com.galvimex.dradato.utils.NavigationUtils
typealias DateUtils = analytics.DateUtils
typealias PreferencesManager = analytics.PreferencesManager
typealias ConfigManager = analytics.RemoteConfigRepository
