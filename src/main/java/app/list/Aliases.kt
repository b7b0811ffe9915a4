package app.list

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ListState = app.news.PlayerNewsUiState
typealias ListEvent = app.news.OpenTarget
