package u7

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Feature<S, O, I> = reducer.Feature<S, O, I>
