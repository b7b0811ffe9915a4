package app.trace

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TraceUtil = androidx.media3.common.util.TraceUtil
