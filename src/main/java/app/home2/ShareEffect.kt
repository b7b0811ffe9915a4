package app.home2

/**
 * The map shortcut's event: the configuration's external redirection url, null until a
 * configuration has loaded.
 */
data class ShareEffect(val url: String?) : BlockValue
