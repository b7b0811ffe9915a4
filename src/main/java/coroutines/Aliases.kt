package coroutines

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CancellableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
typealias Job = kotlinx.coroutines.Job
typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope
