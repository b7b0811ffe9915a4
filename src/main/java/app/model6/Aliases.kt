package app.model6

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ImageRef = app.model6.IconRef
typealias TextRef = app.model6.ErrorMessage
