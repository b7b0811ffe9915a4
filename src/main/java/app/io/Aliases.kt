package app.io

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias DataSink = androidx.media3.datasource.DataSink
