package app.util

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias NavigationType = analytics.NavigationType
typealias ScreenOrigin = analytics.Destination
