package app.stories2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TrackingFeedListener = app.stories2.FeedListener
