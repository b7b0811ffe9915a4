package home

/**
 * Opens the account profile.
 */
object OpenProfile : HomeItem
