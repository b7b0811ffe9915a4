/*
 * When visible is true, it shows the holder's seen ring and hides the gradient ring; otherwise it
 * changes nothing.
 */
package app.bubble

import android.view.View

class VisibilityAction(
    val visible: Boolean,
    val holder: BubbleViewHolder,
) : () -> Any {
    override fun invoke(): Any {
        if (visible) {
            val storyView = holder.itemData
            storyView.loadingView.visibility = View.VISIBLE
            storyView.overlayView.visibility = View.INVISIBLE
        }
        return Unit
    }
}
