package app.live

import app.matches.MatchesBaseFragment
import app.ui.binding.SearchScreenBinding

/**
 * Observer of the live matches' schedule ([kind] 2, the live tab): every schedule polled leaves
 * the loader for the list, which [showMatches] fills again (filtered, with its empty state).
 */
class LiveTicketCallback(
    private val showMatches: () -> Any?,
    private val kind: Int,
    private val fragment: MatchesBaseFragment,
    private val binding: SearchScreenBinding
) : (Any?) -> Unit {
    override fun invoke(schedule: Any?) {
        fragment.showContent()
        showMatches()
    }
}
