package app.menu2

import app.menu.state.BottomMenuUI

/** What the bottom menu shows: its items, and the cells drawn for them in the same order. */
data class ViewState(
    val menuItems: List<BottomMenuUI>,
    val cells: List<BottomMenuCell>,
)
