/*
 * A LoadState that asks for a menu type to be selected, with equality and hash based only on that
 * type.
 */
package app.menu.state

import menu.BottomMenuType

class SelectMenu(
    val type: BottomMenuType
) : app.menu.state.LoadState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.menu.state.SelectMenu) return false
        // Two requests for the same type are equal, so they also share a hash code.
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "SelectMenu(type=$type)"
    }


}
