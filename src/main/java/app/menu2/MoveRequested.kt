package app.menu2

import app.menu.state.BottomMenuUI
import menu.BottomMenuType

/** A bottom menu click, sent by [MenuViewModel]: the clicked item and its menu type. */
data class MoveRequested(val menu: BottomMenuUI, val type: BottomMenuType)
