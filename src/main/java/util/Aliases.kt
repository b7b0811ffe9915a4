package util

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ViewLookup = lookup.ViewLookup
typealias ErrorMessages = app.util.ErrorMessages
