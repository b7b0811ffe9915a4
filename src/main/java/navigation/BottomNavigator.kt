package navigation

import analytics.Draws
import analytics.ListDestination
import analytics.MediaDestination
import analytics.Schedule
import analytics.TabDestination
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.menu.state.BottomMenuUI
import app.menu2.ViewState
import menu.BottomMenuType

/**
 * Shows one tab of the main screen in [containerId]: each tab's fragment is created once, tagged
 * with the tab's name, and hidden while another tab is shown, so it keeps its state.
 */
class BottomNavigator(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val createFragment: (BottomMenuType) -> Fragment,
) {

    private var selectedInMenu: BottomMenuType? = null

    /**
     * Shows the tab the menu marks as selected when that selection changes; a menu with no selected item, or
     * the same one again (a new live count), changes nothing, so a tab that a link opened stays.
     */
    fun select(state: ViewState) {
        val selected = state.menuItems.filterIsInstance<BottomMenuUI>().firstOrNull { it.isSelected } ?: return
        if (selected.type == selectedInMenu) return
        selectedInMenu = selected.type
        show(selected.type)
    }

    /** Shows the tab a destination belongs to; one of no listed kind opens HOME. */
    fun navigate(destination: TabDestination) {
        show(
            when (destination) {
                is MediaDestination -> BottomMenuType.NEWS
                is ListDestination -> BottomMenuType.MATCHES
                is Schedule -> BottomMenuType.SCHEDULE
                is Draws -> BottomMenuType.DRAWS
                else -> BottomMenuType.HOME
            }
        )
    }

    fun show(menuType: BottomMenuType) {
        val tag = menuType.name
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        for (fragment in fragmentManager.fragments) {
            if (fragment.id == containerId && fragment.tag != tag) transaction.hide(fragment)
        }
        val existing = fragmentManager.findFragmentByTag(tag)
        if (existing == null) {
            transaction.add(containerId, createFragment(menuType), tag)
        } else {
            transaction.show(existing)
        }
        transaction.commit()
    }
}
