package screens

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
/** The news, media and ticket import reducer, whose config loads the commands run. */
typealias ScreenModel = app.news.NewsReducer
