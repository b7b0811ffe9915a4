package app.news2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias OpenVideoAction = app.news2.OpenVideo
typealias NewsState = app.news.PlayerDetailsNewsState
