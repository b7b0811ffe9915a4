package r1

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ForwardingPlayer = androidx.media3.common.ForwardingPlayer
typealias o0_2 = androidx.media3.common.Metadata
typealias u1_2 = androidx.media3.common.VideoSize
