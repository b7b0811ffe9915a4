package home

/**
 * Opens the news tab.
 */
object OpenAllNews : HomeItem
