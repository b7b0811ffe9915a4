package app.player

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PlayerRepository = repository.PlayerRepository
/** The config a player page's news scene loads, which the news cells are built with. */
typealias PlayerData = app.config2.InitConfig
