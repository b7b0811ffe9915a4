/*
 * Spaces RecyclerView items by a fixed padding above and below. When hasLine is set, it draws a
 * short bar over each visible child's gap, next to the right page margin. Each gap between items
 * is the padding below one item plus the padding above the next, so the bars of positions 0 and 1,
 * 2 and 3, and so on meet to fill their shared gap.
 */
package com.galvimex.dradato.ui.views.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R

class TableDecoration(
    val color: Int,
    val padding: Int,
    val hasLine: Boolean = true,
    val singleTypeMatches: Boolean,
    val pageMargin: Int
) : RecyclerView.ItemDecoration() {

    private var rect = Rect()
    private val paint = Paint().apply { this.color = color }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        if (hasLine) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val viewHolder = parent.getChildViewHolder(child)
                val adapterPosition = viewHolder.adapterPosition
                drawLine(adapterPosition, canvas, parent, child)
            }
        }
    }

    // Draws a short vertical line at the right edge: below even items, above odd ones
    private fun drawLine(itemPosition: Int, canvas: Canvas, parent: View, child: View) {
        val right = parent.right - pageMargin
        // The bar's width comes from a dimension resource, measured leftward from the inset right
        // edge.
        val left = right - parent.context.resources.getDimensionPixelSize(R.dimen.line_table_match_view_width)
        rect.left = left
        rect.right = right
        if (itemPosition % 2 == 0) {
            rect.top = child.bottom
            this.rect.bottom = child.bottom + padding
        } else {
            rect.top = child.top - padding
            this.rect.bottom = child.top
        }
        canvas.drawRect(rect, paint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Unless singleTypeMatches is set, the first item's top padding is reduced by m0. When it
        // is set, the next line instead increases the last item's bottom padding by m0.
        outRect.top = if (!singleTypeMatches && parent.getChildAdapterPosition(view) == 0) padding - parent.context.resources.getDimensionPixelSize(R.dimen.m0) else padding
        // Without an adapter itemCount falls back to -1, so the last-item test compares against -2
        // and no position matches.
        outRect.bottom = if (singleTypeMatches && (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: -1) - 1)) padding + parent.context.resources.getDimensionPixelSize(R.dimen.m0) else padding
    }
}
