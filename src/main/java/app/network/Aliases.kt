package app.network

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ConnectivityException = java.net.ConnectException
typealias NetworkFailureException = java.net.ConnectException
