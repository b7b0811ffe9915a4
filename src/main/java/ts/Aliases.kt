package ts

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias SeiReader = androidx.media3.extractor.ts.SeiReader
