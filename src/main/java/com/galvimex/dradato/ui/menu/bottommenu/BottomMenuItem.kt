package com.galvimex.dradato.ui.menu.bottommenu

import com.galvimex.dradato.ui.menu.MenuItem

/**
 * A tab of the bottom menu: its id, title and icon, whether it is selected, and whether it shows
 * a badge.
 */
class BottomMenuItem(menuId: Int, text: String, icon: Int, selected: Boolean = false, showBadge: Boolean = false) :
    MenuItem(menuId, text, icon, selected, showBadge)
