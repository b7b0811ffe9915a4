/*
 * A drawer menu entry that can carry child entries, which makes it a group in the expandable
 * drawer list.
 */
package com.galvimex.dradato.ui.menu.drawermenu

import com.galvimex.dradato.ui.menu.MenuItem

class DrawerMenuItem(
    menuId: Int,
    text: String,
    icon: Int,
    isSelected: Boolean = false,
    val children: List<DrawerMenuItem> = emptyList()
) : MenuItem(menuId, text, icon, isSelected), BaseDrawerMenuItem
