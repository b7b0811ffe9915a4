package utils

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias NetworkManager = com.galvimex.dradato.utils.NetworkManager
typealias FlagLoader = app.events.ImageLoader
typealias AccountManager = hb.AccountManager
