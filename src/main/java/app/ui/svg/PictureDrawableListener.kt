package app.ui.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * An SVG picture is drawn in software: its image view switches to a software layer when the
 * picture is ready, and back to none when it fails.
 */
class PictureDrawableListener : RequestListener<PictureDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        imageView(target)?.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        imageView(target)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    private fun imageView(target: Target<PictureDrawable>?): ImageView? = (target as? ImageViewTarget<*>)?.view
}
