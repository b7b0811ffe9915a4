package text

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CueGroup = androidx.media3.common.text.CueGroup
typealias CaptionGroup = androidx.media3.common.text.CueGroup
