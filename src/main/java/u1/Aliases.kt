package u1

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias x_2 = androidx.media3.common.util.ParsableByteArray
