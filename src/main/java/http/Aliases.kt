package http

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ContentType = okhttp3.MediaType
typealias HeaderList = okhttp3.Headers
typealias RequestPayload = okhttp3.RequestBody
