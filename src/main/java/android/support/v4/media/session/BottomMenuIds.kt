package android.support.v4.media.session

import android.widget.ImageView
import app.model6.IconRef
import app.model6.ImageUI
import app.model6.ImageUiMapper
import app.model6.ImageUiUrl
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.galvimex.androlandgarros.R
import menu.BottomMenuType

/**
 * The app's helpers that R8 moved into this package: an image model from a url, an image model shown
 * in an ImageView, and the navigation graph id of a bottom menu tab.
 */
object BottomMenuIds {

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

    /** The id of the tab's navigation graph, as its nav host's controller reports it. */
    @JvmStatic
    fun destinationId(type: BottomMenuType): Int = when (type) {
        BottomMenuType.HOME -> R.id.bottom_menu_home_navigation
        BottomMenuType.NEWS -> R.id.bottom_menu_news_navigation
        BottomMenuType.MATCHES -> R.id.bottom_menu_matches_navigation
        BottomMenuType.SCHEDULE -> R.id.bottom_menu_schedule_navigation
        BottomMenuType.DRAWS -> R.id.bottom_menu_draws_navigation
    }

    /** The same id, under the name the main screen's nav host supplier reads it by. */
    @JvmStatic
    fun p(type: BottomMenuType): Int = destinationId(type)
}
