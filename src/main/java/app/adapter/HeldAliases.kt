package app.adapter

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MatchTypeFilterAdapter<T> = app.matches2.CategoryFilterAdapter<T>
