package di.component

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias KoinComponent = org.koin.core.component.KoinComponent
