package mvi

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias StateTransition = mvi.StateTransition2<Any, Any>
typealias Feature<S, O, I> = reducer.Feature<S, O, I>
typealias FeatureContext<S, O, I> = reducer.ReducerContext<S, O, I>
