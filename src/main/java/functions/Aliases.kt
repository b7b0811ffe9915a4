package functions

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Callback<P1, R> = kotlin.Function1<P1, R>
typealias Function1<P1, R> = kotlin.Function1<P1, R>
