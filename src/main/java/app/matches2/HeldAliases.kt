package app.matches2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias LazyDependency = app.matches2.DependencyLazyProvider
