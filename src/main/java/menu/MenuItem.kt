package menu

/** One entry of the bottom menu, by the tab it opens. */
data class MenuItem(val type: BottomMenuType)
