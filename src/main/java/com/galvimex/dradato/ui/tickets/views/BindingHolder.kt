package com.galvimex.dradato.ui.tickets.views

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of a layout inflated into [root]: its four looked-up parts, in layout order (the
 * seating block's category label and its three seating rows).
 */
class BindingHolder<A, B, C, D>(
    private val root: View,
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
) : ViewBinding {
    override fun getRoot(): View = root
}
