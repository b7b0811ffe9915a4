package app.matches

/**
 * A filter callback of a matches list (kind 0 the type filter, 1 the player search, 2 the day
 * filter): once the filter has changed, the list is shown again through [showMatches].
 */
class ChoiceSpacing(private val showMatches: () -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = showMatches()
}
