package androidx.fragment.app

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import photos.PhotoDetailsBinding

/**
 * The photo viewer's tap: hides ([hidden] true) or shows again its controls (close icon, caption
 * and its backdrop) and the system bars.
 */
class PhotoControlsToggle(
    private val activity: PhotoDetailsActivity,
    private val binding: PhotoDetailsBinding,
    private val hidden: Boolean
) : Runnable {
    override fun run() {
        binding.icon.isVisible = !hidden
        binding.caption.isVisible = !hidden
        binding.overlay.isVisible = !hidden
        val bars = WindowCompat.getInsetsController(activity.window, binding.root)
        if (hidden) bars.hide(WindowInsetsCompat.Type.systemBars()) else bars.show(WindowInsetsCompat.Type.systemBars())
    }
}
