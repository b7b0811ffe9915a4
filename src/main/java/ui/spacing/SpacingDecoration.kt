package ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import app.ui.text.ViewTextHelpers

/**
 * Offset decoration used to add horizontal spacing between items.
 * The first item will have an offset of 0, others will use the given supplier.
 *
 * @param offsetSupplier Horizontal offset between two items in dp.
 */
internal class SpacingDecoration(private val offsetSupplier: () -> Int) : ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Supplier value is in dp and is re-read on each call, so changes apply at the next
        // layout.
        val offset = ViewTextHelpers.dpToPxInt(offsetSupplier().toInt())
        outRect.left = if (position == 0) 0 else offset
        // Only the left edge is offset, so each gap is exactly one offset wide.
        outRect.right = 0
    }
}
