/*
 * Lays out RecyclerView children in one horizontal, non-reversed row. Every layout params object
 * the manager creates goes through the caller's paramsTransform, so the caller decides each
 * child's final size.
 */
package com.galvimex.dradato.coreui.cell.managers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DelegateLayoutManager(
    context: Context,
    val paramsTransform: (RecyclerView.LayoutManager, RecyclerView.LayoutParams) -> RecyclerView.LayoutParams
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun generateDefaultLayoutParams() = super.generateDefaultLayoutParams().let {
        paramsTransform(this, it)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = super.generateLayoutParams(lp).let {
        paramsTransform(this, it)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet) = super.generateLayoutParams(c, attrs).let {
        paramsTransform(this, it)
    }
}
