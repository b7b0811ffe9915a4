/*
 * Spaces list or grid items and paints one solid block behind them. getItemOffsets picks a rule by
 * layout manager type: outer edges get full spacing and inner edges get half, so two neighbours
 * add up to one full spacing. An optional header at position 0 gets no offsets from this code.
 * onDraw reuses those offsets to find where the first non-header item's spacing begins, then fills
 * from there to the parent's bottom.
 */
package app.decoration2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val spacing: Int,
    private val hasHeader: Boolean,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private val rect = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val isGridLayout = layoutManager is GridLayoutManager
        // Positions below this value count as the header and are left untouched.
        val headerAdapterSubstract = if (hasHeader) 1 else 0
        // Integer division, so a spacing of 15 gives 7 per half.
        val halfSpacing = spacing / 2
        when {
            isGridLayout -> {
                val manager = layoutManager as GridLayoutManager
                val spanCount = manager.spanCount
                val spanSizeLookup = manager.spanSizeLookup
                val viewHolder = parent.getChildViewHolder(view)
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition >= headerAdapterSubstract) {
                    val modulo = spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
                    // Subtracting the span index gives the position at the start of the row. When
                    // that equals the first item, the row is the top one. Example with 2 spans and
                    // a header: position 2 has span index 1 and 2 - 1 = 1, so it gets full top
                    // spacing, while position 3 with index 0 gives 3 and gets half.
                    outRect.top = if (adapterPosition - modulo == headerAdapterSubstract) spacing else halfSpacing
                    outRect.bottom = halfSpacing
                    // An item whose span size equals spanCount gets full spacing on both sides.
                    // Modulo 0 gets full left and half right. Any other modulo gets half left and
                    // full right.
                    if (spanSizeLookup.getSpanSize(adapterPosition) == spanCount) {
                        outRect.left = spacing
                        outRect.right = spacing
                        return
                    }
                    if (modulo == 0) {
                        outRect.left = spacing
                        outRect.right = halfSpacing
                        return
                    }
                    outRect.left = halfSpacing
                    outRect.right = spacing
                }
            }
            layoutManager is LinearLayoutManager -> {
                val viewHolder = parent.getChildViewHolder(view)
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition >= headerAdapterSubstract) {
                    outRect.top = if (adapterPosition == headerAdapterSubstract) spacing else halfSpacing
                    // The last item gets full bottom spacing. With no adapter the bound becomes
                    // -1, which no valid position matches.
                    outRect.bottom = if (adapterPosition == (parent.adapter?.itemCount ?: 0) - 1) spacing else halfSpacing
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(view)
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition >= if (hasHeader) 1 else 0) {
                // Fills rect with this child's offsets, so the block starts at the top edge of its
                // spacing rather than at the view's top.
                getItemOffsets(rect, view, parent, state)
                rect.top = view.top - rect.top
                rect.bottom = parent.bottom
                rect.left = parent.left
                rect.right = parent.right
                c.drawRect(rect, paint)
                // Only the first non-header child found is used, so one rectangle covers
                // everything from there down to the bottom.
                break
            }
        }
    }
}
