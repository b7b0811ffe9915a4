package app.roles

import androidx.appcompat.widget.SearchView
import app.matches.MatchesBaseFragment

/**
 * Two values whose role is picked by [kind] (a merged class). Kind 12 listens to a matches list's
 * player search field: [first] is the MatchesBaseFragment, [second] the callback that refilters
 * its list. The player holders of the media code read [first] and [second] as they stored them.
 */
class MultiRoleHolder(val kind: Int, val first: Any?, val second: Any?) : SearchView.OnQueryTextListener {

    /** Each change of the text becomes the player filter and the list is filtered again. */
    override fun onQueryTextChange(newText: String?): Boolean {
        (first as MatchesBaseFragment).playerFilter = newText.orEmpty()
        @Suppress("UNCHECKED_CAST")
        (second as () -> Any?).invoke()
        return true
    }

    /** The filter already follows the text, so a submit only closes the keyboard. */
    override fun onQueryTextSubmit(query: String?): Boolean {
        (first as MatchesBaseFragment).hideKeyboard()
        return true
    }
}
