package app.api

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Request = api.Request
typealias ApiException = app.errors.ApiException
