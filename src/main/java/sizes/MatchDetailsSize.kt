package sizes

/**
 * Sizes of the match details button; MEDIUM shrinks the icon and text, LARGE keeps the layout's own.
 */
enum class MatchDetailsSize { MEDIUM, LARGE }
