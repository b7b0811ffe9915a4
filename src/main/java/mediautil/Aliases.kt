package mediautil

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ByteReader = androidx.media3.common.util.ParsableByteArray
typealias TimeOffsetAdjuster = androidx.media3.common.util.TimestampAdjuster
