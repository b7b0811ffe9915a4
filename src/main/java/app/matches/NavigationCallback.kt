package app.matches

import analytics.NavigationType
import app.chat.ChatItem

/**
 * kind 0 only hides the keyboard and ignores p1. Any other kind requires p1 to be a ChatItem and
 * tracks its code.
 */
class NavigationCallback(
    private val fragment: MatchesBaseFragment,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        if (kind == 0) { // view model event: dismiss the keyboard
            fragment.hideKeyboard()
        } else { // match type selected in the filter list
            val item = p1 as ChatItem
            fragment.viewModelHolder.hitClickWithDefaults(NavigationType.NAVIGATION, item.code, 1, "Table")
        }
        return Unit
    }
}
