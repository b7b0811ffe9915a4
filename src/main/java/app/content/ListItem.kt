package app.content

/**
 * Entry of the vouchers list; FeedAdapter uses viewType as the row's view type.
 */
abstract class ListItem(val viewType: Int)
