/*
 * Adds item spacing for a horizontal list, a vertical list or a two-column grid, chosen by
 * orientation 0, 1 or 2. Any other orientation only pads the first item's top.
 */
package app.schedule

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that has no adapter
        // position.
        val position = parent.getChildAdapterPosition(view)
        when (orientation) {
            0 -> {
                if (position == 0) {
                    outRect.left = spacing
                }
                outRect.right = spacing
            }

            1 -> {
                if (position == 0) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            }

            2 -> {
                if (position < 2) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
                // With spacing 16, the outer edges get 16 and the gap between columns is 8 + 8 =
                // 16; an odd spacing of 15 gives a gap of 14. A position of -1 leaves remainder
                // -1, so it falls through to half spacing on both sides.
                val column = position % 2
                if (column == 0) {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                    return
                }
                if (column == 1) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                    return
                }
                outRect.right = spacing / 2
                outRect.left = spacing / 2
            }

            else -> {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing
                }
            }
        }
    }
}
