package media.player

import android.app.Activity
import android.graphics.drawable.Drawable
import app.bubble.BubbleModeAction
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Watches the load of a video bubble's thumbnail: once it has loaded, or failed to, the bubble goes
 * on through [callback], unless [activity] has gone meanwhile; Glide still sets the image itself.
 */
class ChoiceClickListener(
    private val callback: BubbleModeAction,
    private val activity: Activity?,
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (activity?.isDestroyed != true) callback.invoke()
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (activity?.isDestroyed != true) callback.invoke()
        return false
    }
}
