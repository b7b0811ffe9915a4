package pi

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CombinedException = io.reactivex.exceptions.CompositeException
