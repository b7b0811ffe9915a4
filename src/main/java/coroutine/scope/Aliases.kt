package coroutine.scope

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope
