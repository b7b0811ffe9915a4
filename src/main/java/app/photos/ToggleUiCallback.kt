/*
 * Selection callback that flips a shared boolean flag and posts a PhotoControlsToggle with the new
 * value to the handler.
 */
package app.photos

import android.content.Context
import android.os.Handler
import androidx.fragment.app.PhotoControlsToggle
import photos.PhotoDetailsBinding
import app.ui.list.ListItemViewHolder
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import kotlin.jvm.internal.Ref

class ToggleUiCallback(
    val handler: Handler,
    val uiState: Ref.BooleanRef,
    val activity: PhotoDetailsActivity,
    val updater: PhotoDetailsBinding
) : (Context, ListItemViewHolder, Int) -> Unit {
    override fun invoke(context: Context, holder: ListItemViewHolder, position: Int) {
        // Pending messages are cleared first, so quick repeated taps leave only the latest toggle
        // queued.
        handler.removeCallbacksAndMessages(null)
        uiState.element = !uiState.element
        handler.post(PhotoControlsToggle(activity, updater, uiState.element))
    }
}
