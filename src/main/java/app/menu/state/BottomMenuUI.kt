/*
 * Display values for one bottom-menu cell, whose click hands the cell itself to its callback.
 */
package app.menu.state

import app.model6.Cell
import app.model6.ColorRef
import app.model6.ErrorMessage
import app.model6.IconRef

import menu.BottomMenuType

data class BottomMenuUI(
    val isSelected: Boolean,
    val type: BottomMenuType,
    val hasBubble: Boolean,
    val icon: IconRef,
    val text: ErrorMessage,
    val textColor: ColorRef,
    val contentDescription: Int,
    private val onClicked: (Cell) -> Unit
) : Cell {
    /**
     * Because onClicked is a constructor property, data-class equality also compares this callback
     * by reference.
     */
    override fun onClick() = onClicked(this)
}
