package app.schedule

/**
 * Pages of the matches tab: finished, live and upcoming matches.
 */
enum class MatchesTabType { RESULTS, LIVE, UPCOMING }
