package network

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ResponseStatus = okhttp3.internal.http.StatusLine
typealias ClientBuilder = okhttp3.OkHttpClient.Builder
