package app.resource2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias RequestError = app.resource2.ErrorState
typealias RequestResult = app.resource2.Resource
