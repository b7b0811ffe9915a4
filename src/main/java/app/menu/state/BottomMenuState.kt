/*
 * Holds the menu items, the selected type (null when none) and the live-matches scene.
 */
package app.menu.state

import menu.BottomMenuType
import menu.MenuItem

import app.model6.Scene

data class BottomMenuState(
    val selectedItem: BottomMenuType?,
    val menu: List<MenuItem>,
    val liveMatchesScene: Scene<Any?>
)
