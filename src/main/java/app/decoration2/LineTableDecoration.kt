/*
 * Pads every row by a fixed line height above and below, with extra bottom space for the last row
 * when asked. It can also paint short bars near the parent's right edge, alternating between the
 * gap below even rows and the gap above odd rows.
 */
package app.decoration2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R

class LineTableDecoration(
    color: Int,
    private val drawLines: Boolean,
    private val hasBottomSpacing: Boolean,
    val lineHeight: Int,
    private val rightMargin: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private val rect = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        outRect.top = lineHeight
        // The adapter must be attached here or the !! throws. The last position is itemCount - 1,
        // so with 5 items only position 4 gets the extra dimension.
        outRect.bottom = lineHeight + if (hasBottomSpacing && adapterPosition == parent.adapter!!.itemCount - 1) {
            parent.context.resources.getDimensionPixelSize(R.dimen.m0)
        } else {
            0
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        if (drawLines) {
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val adapterPosition = parent.getChildViewHolder(view).adapterPosition
                rect.apply {
                    right = parent.right - rightMargin
                    left = right - parent.context.resources.getDimensionPixelSize(R.dimen.line_table_match_view_width)
                    // Even positions paint the lineHeight strip below the row and odd ones the
                    // strip above it. Rows 0 and 1 therefore each fill their own half of the 2 ×
                    // lineHeight gap between them.
                    if (adapterPosition % 2 == 0) {
                        this.top = view.bottom
                        this.bottom = view.bottom + lineHeight
                    } else {
                        this.top = view.top - lineHeight
                        this.bottom = view.top
                    }
                }
                canvas.drawRect(rect, paint)
            }
        }
    }
}
