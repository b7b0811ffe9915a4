package players

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PlayerInfo = app.model5.PlayerInfo2
typealias Player = app.model5.PlayerInfo2
