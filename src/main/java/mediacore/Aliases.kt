package mediacore

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MediaDetails = androidx.media3.common.MediaMetadata
typealias TrackFormat = androidx.media3.common.Format
