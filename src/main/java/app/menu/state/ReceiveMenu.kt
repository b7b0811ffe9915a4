/*
 * A LoadState that carries the menu item list, with equality, hash and text based only on that
 * list.
 */
package app.menu.state

import menu.MenuItem

class ReceiveMenu(
    val menu: List<MenuItem>
) : LoadState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiveMenu) return false
        // List equality compares the items in order, so the same items in another order are not
        // equal.
        if (menu != other.menu) return false
        return true
    }

    override fun hashCode(): Int {
        return menu.hashCode()
    }

    override fun toString(): String {
        return "ReceiveMenu(menu=$menu)"
    }

}
