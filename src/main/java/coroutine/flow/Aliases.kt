package coroutine.flow

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias r0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
