package app.player

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PlayerItem = app.model5.PlayerInfo2
