/*
 * A vertical LinearLayoutManager that sets width to 0 on every layout params it generates. This
 * covers all three ways RecyclerView asks for params: default, copied from another params object,
 * or inflated from XML attributes. A width of 0 is an exact size, not MATCH_PARENT or
 * WRAP_CONTENT.
 */
package com.galvimex.dradato.coreui.cell.managers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WidthLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = super.generateDefaultLayoutParams().apply { width = 0 }
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = super.generateLayoutParams(lp).apply { width = 0 }
    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams = super.generateLayoutParams(c, attrs).apply { width = 0 }
}
