/*
 * Data for one menu entry, with mutable icon, selection and badge state.
 */
package com.galvimex.dradato.ui.menu

open class MenuItem(val menuId: Int, val text: String, var icon: Int = 0, var isSelected: Boolean = false, var hasBubble:Boolean = false)
