/*
 * Draws a filled bar under list rows of one adapter view type and adds top space before the first
 * row. The bar is painted over the children after they draw, so it pushes no row down.
 */
package app.decoration2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mapping.PracticesAdapter
import com.bumptech.glide.UiHelpers

class DividerDecoration(private val dividerHeight: Float, private val dividerInset: Float, color: Int) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        this.color = color
    }
    /**
     * Reused for every bar in each draw pass, so no Rect is allocated per frame.
     */
    private val rect = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            // Only the first item gets a top offset, UiHelpers.d(context, 8f) truncated to Int.
            outRect.top = UiHelpers.d(view.context, 8f).toInt()
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The loop stops before the last attached child, so the bottom visible row never gets a
        // bar. If the adapter is not a PracticesAdapter, the safe cast gives null, null never
        // equals 1, and nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val view = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(view)
            if ((parent.adapter as? PracticesAdapter)?.getItemViewType(adapterPosition) == 1) {
                rect.top = view.bottom
                rect.bottom = view.bottom + dividerHeight.toInt()
                rect.left = view.left + dividerInset.toInt()
                rect.right = view.right - dividerInset.toInt()
                c.drawRect(rect, paint)
            }
        }
    }
}
