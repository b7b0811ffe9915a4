package app.feed

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FeedRenderer = news.NewsFragment
