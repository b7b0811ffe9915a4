package android.support.v4.media.session

import android.widget.ImageView
import app.model6.IconRef
import app.model6.ImageUI
import app.model6.ImageUiMapper
import app.model6.ImageUiUrl
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * The app's image helpers that R8 moved into this package: an image model from a url, and an image model shown
 * in an ImageView.
 */
object b_2 {

    /** An image at url, center-cropped, with placeholder shown until it arrives. */
    @JvmStatic
    fun j(url: String?, placeholder: Int): ImageUiUrl = ImageUiUrl(url) { ImageUiMapper(placeholder, 0)(this) as RequestBuilder<Drawable> }

    /** Shows image in view: a url through Glide with the image's own request options, a resource directly. */
    @JvmStatic
    fun y(view: ImageView, image: ImageUI?) {
        when (image) {
            is ImageUiUrl -> {
                val request = Glide.with(view).load(image.url) as RequestBuilder<Drawable>
                (image.transform?.invoke(request) ?: request).into(view)
            }
            is IconRef -> view.setImageResource(image.resId)
            else -> view.setImageDrawable(null)
        }
    }
}
