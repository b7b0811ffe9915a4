/*
 * Drawer form of the legal terms menu entry, which passes only its menu id to MenuItemLegalTerms.
 */
package com.galvimex.dradato.ui.menu.drawermenu

import com.galvimex.dradato.ui.menu.MenuItemLegalTerms

class DrawerMenuItemLegalTerms(
    menuId: Int,
    isSelected: Boolean = false
) : MenuItemLegalTerms(menuId), BaseDrawerMenuItem
