package app.images

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads an image that is not shown straight into a view. */
object ImageLoader {

    /** Loads [url]: [onLoaded] gets the drawable, or [onFailed] is called when it cannot be loaded. */
    fun loadDrawable(context: Context, url: String, onLoaded: (Any) -> Unit, onFailed: (Any) -> Unit) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onFailed(Unit)
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }
}
