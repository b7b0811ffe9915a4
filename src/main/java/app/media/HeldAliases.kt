package app.media

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketImportReducer = app.news.NewsReducer
typealias PlayerMediaState = app.news.PlayerDetailsNewsState
typealias MediaListReducer = app.news.NewsReducer
