package app.tracking

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias EventTracker = d7.EventTracker
