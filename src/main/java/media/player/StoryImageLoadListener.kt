package media.player

import android.app.Activity
import android.graphics.drawable.Drawable
import app.bubble.BubbleModeAction
import app.model2.TriggerValue
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Watches the load of a story bubble's cover image: once it has loaded, or failed to, the bubble
 * goes on through its callback; Glide still sets the image itself.
 */
class StoryImageLoadListener(
    val trigger: TriggerValue,
    val videoView: StoryVideoView,
    val activity: Activity?,
    private val callback: BubbleModeAction,
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        callback.invoke()
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback.invoke()
        return false
    }
}
