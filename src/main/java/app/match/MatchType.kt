package app.match

/**
 * Event of a match of the current scores feed: the same events as the draws' and lists' enum.
 */
typealias MatchType = com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
