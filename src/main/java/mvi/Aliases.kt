package mvi

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias StateTransition = mvi.StateTransition2<Any, Any>
