package app.values

/**
 * The tag the bottom menu's reducer is built with (kind 17 of a merged class). The reducer's work
 * needs nothing from it, so it holds only its kind.
 */
class ValueTag(val kind: Int)
