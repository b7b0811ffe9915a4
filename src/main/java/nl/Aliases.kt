package nl

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias r0_2 = okhttp3.Route
