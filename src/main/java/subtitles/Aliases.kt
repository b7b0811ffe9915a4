package subtitles

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TimedCues = androidx.media3.extractor.text.CuesWithTiming
