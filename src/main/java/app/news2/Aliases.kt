package app.news2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MediaUiAction = app.news2.NavigationEvent
typealias MediaNone = app.news2.NoNavigation
