package app.home2

/**
 * A one-off event of the in-stadium home store (open a url, a news item, court occupation or one
 * of the feature screens), emitted by HomeReducer and collected by StadiaHomeFragment.
 */
interface BlockValue
