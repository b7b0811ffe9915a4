package app.dispatch

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CacheEntry = app.cache.memory.CacheEntry
