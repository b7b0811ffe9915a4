package app.events

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R
import io.reactivex.exceptions.Exceptions
import kotlinx.coroutines.channels.SendChannel

/**
 * Loads images into views with Glide, rethrows the errors that must never be swallowed, and closes
 * a combine's channel (R8 merged that here).
 */
object ImageLoader {

    /** Loads url into view; a given placeholder resource shows until the image arrives. */
    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Int?) {
        val request = Glide.with(view).load(url)
        (if (placeholder != null) request.placeholder(placeholder) else request).into(view)
    }

    @JvmStatic
    fun display(view: ImageView, url: String?, placeholder: Int?) = load(view, url, placeholder)

    @JvmStatic
    fun loadFlag(view: ImageView, url: String?, placeholder: Int?) = load(view, url, placeholder)

    /** A player's picture, with the player placeholder until it arrives. */
    @JvmStatic
    fun loadPlayerImage(view: ImageView, url: String?, sex: String?) =
        load(view, url, R.drawable.player_imagelist_180_180)

    @JvmStatic
    fun loadPhoto(view: ImageView, url: String?, sex: String?) = loadPlayerImage(view, url, sex)

    @JvmStatic
    fun throwIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)

    @JvmStatic
    fun rethrowIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)

    /** Closes [channel] for sending, as combine does when its last flow has finished. */
    @JvmStatic
    fun closeChannel(channel: SendChannel<Any?>) = channel.close()
}
