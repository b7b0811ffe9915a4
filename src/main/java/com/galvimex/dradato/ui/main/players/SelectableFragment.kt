/*
 * Callbacks a pager fragment receives when its page becomes selected or unselected.
 */
package com.galvimex.dradato.ui.main.players

interface SelectableFragment {
    fun doOnSelectedFragment()
    fun doOnUnselectedFragment()
}
