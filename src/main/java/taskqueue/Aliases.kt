package taskqueue

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias SerialTaskExecutor = androidx.work.impl.utils.SerialExecutorImpl
