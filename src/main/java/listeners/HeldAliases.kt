package listeners

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ProductActionListener = product.ProductActionListener
typealias DefaultFeedListener = app.stories2.FeedListener
