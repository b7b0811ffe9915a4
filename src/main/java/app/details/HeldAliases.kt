package app.details

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias DetailsFragment = app.agenda.AgendaEventDetailsFragment
typealias DetailsState = app.news.PlayerDetailsNewsState
typealias HandleScene = app.news.HandleScene
