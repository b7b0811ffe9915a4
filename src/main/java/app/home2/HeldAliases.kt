package app.home2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
internal typealias ListPresenter = app.home2.HomeReducer
typealias ResultCollector = app.home2.RemoteDataCollector
