/*
 * Adds horizontal gaps around gallery items, but only when the size calculator has resizing on.
 * The first and last images are centered within startEndSpacingSize.
 */
package app.photos

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PhotoItemDecoration(
    val gallery: ImageSizeCalculator,
    val startEndSpacingSize: Int,
    val spacingSize: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (!gallery.resizeEnabled) return
        val itemPosition = parent.getChildViewHolder(view).adapterPosition
        // A view not yet bound to an adapter position gets no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount ?: 0
        // With a single item, position 0 matches the first branch, so the last-item branch is
        // never used for it.
        when (itemPosition) {
            0 -> {
                val (imageWidth, _) = gallery.calculateSize(itemPosition)
                // Half the leftover width goes before the first image. For example, 1080 spacing
                // and an 800-wide image give a left offset of 140.
                val spacingWidth = startEndSpacingSize - imageWidth
                outRect.left = (spacingWidth / 2F).toInt()
                outRect.right = spacingSize
            }
            (itemCount - 1) -> {
                val (imageWidth, _) = gallery.calculateSize(itemPosition)
                val spacingWidth = startEndSpacingSize - imageWidth
                outRect.right = (spacingWidth / 2F).toInt()
                outRect.left = spacingSize
            }
            else -> {
                outRect.right = spacingSize
                outRect.left = spacingSize
            }
        }
    }
}
