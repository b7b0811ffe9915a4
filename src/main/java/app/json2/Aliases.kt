package app.json2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
