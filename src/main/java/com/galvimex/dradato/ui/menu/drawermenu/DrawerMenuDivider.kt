/*
 * Menu entry for a divider row, holding only an Int color.
 */
package com.galvimex.dradato.ui.menu.drawermenu

class DrawerMenuDivider(val color: Int) : BaseDrawerMenuItem
