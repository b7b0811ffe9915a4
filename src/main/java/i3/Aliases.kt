package i3

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias g_2 = androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
