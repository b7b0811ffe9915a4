package home

/**
 * Opens the settings.
 */
object OpenSettings : HomeItem
