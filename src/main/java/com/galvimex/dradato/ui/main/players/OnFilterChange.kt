/*
 * Callbacks for a filter change: reload data, reset scroll, toggle the loader.
 */
package com.galvimex.dradato.ui.main.players

interface OnFilterChange {
    fun changeData()
    fun resetScroll()
    fun showLoader(value: Boolean)
}
