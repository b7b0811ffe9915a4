package u2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias o_2 = androidx.media3.extractor.ExtractorInput
