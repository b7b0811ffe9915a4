package analytics2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Property = analytics2.PropertyKey
typealias Event = analytics2.DidomiEvent
