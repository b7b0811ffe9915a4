/*
 * Click handlers for list items. One forwards a photo tap to the details adapter's selection
 * callback. The other launches a poll answer action as a coroutine.
 */
package app.photos

import android.view.View
import app.analytics.AnalyticsModule
import app.coroutines.CoroutineLauncher
import app.poll2.MultiplePollView
import app.ui.binding.MediaBindingBase
import app.ui.list.ListItemViewHolder
import app.widget.WidgetActionCoroutine
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData

class PhotoClickListener(
    val image: MediaBindingBase,
    val adapter: PhotoDetailsAdapter,
    val holder: ListItemViewHolder,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A tap is ignored while the image is zoomed. When no selectedItem is set, nothing runs
        // either.
        if (!image.image.isZoomed()) {
            adapter.selectedItem?.invoke(holder.itemView.context, holder, position)
        }
    }
}

class MultiplePollClickListener(
    val position: Int,
    val interactionData: MultiplePollInteractionData,
    val answerId: String,
    val pollView: MultiplePollView
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The poll action runs in the analytics module's coroutine scope and carries the poll
        // view, answer id, position and interaction data.
        CoroutineLauncher.launch(
            AnalyticsModule.coroutineScope(),
            null,
            WidgetActionCoroutine(pollView, answerId, position, interactionData, null),
            3
        )
    }
}
