package mvi

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias StateTransition<T1, T2> = mvi.StateTransition2<T1, T2>
