/*
 * Adds padding around RecyclerView items in grid or linear layouts, optionally leaving a header at
 * position 0 undecorated, and fills a solid background behind the decorated items. onDraw reuses
 * getItemOffsets to find where the first visible decorated item's top padding begins. Outer edges
 * get full padding and edges shared between neighbours get half, so two halves together make one
 * full gap.
 */
package com.galvimex.dradato.ui.views.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MediaDecoration(
        private val padding: Int,
        private val hasHeader: Boolean,
        val color: Int = Color.WHITE
) : RecyclerView.ItemDecoration() {

    private var rect = Rect()

    private val paint = Paint().apply { this.color = color }

    /**
     * With a header, position 0 gets no offsets or background, and decoration starts at position
     * 1.
     */
    private val firstDecoratedIndex get() = if (hasHeader) 1 else 0

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(view)

            if (viewHolder.adapterPosition < firstDecoratedIndex) {
                continue
            }
            // Reusing the offset calculation leaves this item's top padding in rect.top.
            getItemOffsets(rect, view, parent, state)

            rect.top = view.top - rect.top
            rect.bottom = parent.bottom
            rect.left = parent.left
            rect.right = parent.right

            c.drawRect(rect, paint)
            // Only the first visible decorated child sets the fill, which then covers everything
            // below it.
            break
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> getGridItemOffsets(outRect, view, parent, state, layoutManager)
            is LinearLayoutManager -> getLinearItemOffsets(outRect, view, parent, state, layoutManager)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    private fun getLinearItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, layoutManager: LinearLayoutManager) {
        val viewHolder = parent.getChildViewHolder(view)
        val adapterPosition = viewHolder.adapterPosition

        if (adapterPosition >= firstDecoratedIndex) {
            // With padding 16, the first decorated item gets 16 on top and later items get 8 on
            // each side, so the gap between neighbours is also 16.
            outRect.top = if (adapterPosition == firstDecoratedIndex) padding else padding / 2
            // Without an adapter this compares against -1, so no item gets the full bottom
            // padding.
            outRect.bottom = if (adapterPosition == (parent.adapter?.itemCount ?: 0) - 1) padding else padding / 2
            outRect.left = padding
            outRect.right = padding
        }
    }

    private fun getGridItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, layoutManager: GridLayoutManager) {
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup

        val viewHolder = parent.getChildViewHolder(view)
        val adapterPosition = viewHolder.adapterPosition

        if (adapterPosition >= firstDecoratedIndex) {
            val columnIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount)

            // Subtracting the column index gives the position that starts the row. With a header
            // and spanCount 2, positions 1 and 2 both give 1, so the whole first row gets full top
            // padding.
            outRect.top = if ((adapterPosition - columnIndex) == firstDecoratedIndex) {
                padding
            } else {
                padding / 2
            }

            outRect.bottom = padding / 2

            // Items that span the whole row get full padding on both sides. Other items get half
            // padding on their inner edge, and column 0 is treated as the left column.
            if (spanSizeLookup.getSpanSize(adapterPosition) == spanCount) {
                outRect.left = padding
                outRect.right = padding
            } else {
                if (columnIndex != 0) {
                    outRect.left = padding / 2
                    outRect.right = padding
                } else {
                    outRect.left = padding
                    outRect.right = padding / 2
                }
            }
        }
    }
}
