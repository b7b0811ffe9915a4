package homestate

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias HomeEvent = home.HomeItem
typealias HomeState = home.HomeItem
