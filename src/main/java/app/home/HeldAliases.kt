package app.home

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ToolbarCallback = app.home.ServiceFactory
internal typealias HomeSceneHandle = home.HandleHomeScene
