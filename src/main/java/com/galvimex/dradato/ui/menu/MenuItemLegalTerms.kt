/*
 * Holds a legal-terms menu id and whether that entry is selected.
 */
package com.galvimex.dradato.ui.menu

open class MenuItemLegalTerms(val menuId: Int, var isSelected: Boolean = false)
