package stores

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MediaListState = app.news2.ActionHolder
typealias MediaListAction = app.news2.NavigationEvent
