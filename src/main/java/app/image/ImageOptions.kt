package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * The request options an image model gives its picture, chosen by [kind]: 8 fits a partner logo
 * whole inside its view, 9 (and any other kind) crops a picture to fill its view, as the stadium
 * map's background does.
 */
class ImageOptions(private val kind: Int) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(request: RequestBuilder<Drawable>): RequestBuilder<Drawable> = when (kind) {
        8 -> request.fitCenter()
        else -> request.centerCrop()
    }
}
