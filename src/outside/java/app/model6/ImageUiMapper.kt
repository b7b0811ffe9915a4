package app.model6

import app.news2.MediaListState
import app.pages.state.PaginationInfo
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import imageoptions.ImageOptions
import imageoptions.ImageRequestBuilder

/**
 * Applies center crop with a placeholder to an image request (mode 0),
 * or copies a list state with new pagination (other modes)
 */
class ImageUiMapper(private val captured: Any?, private val mode: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (mode) {
            // Mode 0 expects an Int placeholder as captured and a RequestBuilder<Drawable> as value; other types fail
            // the cast.
            0 -> {
                val placeholder = captured as Int
                val builder = value as RequestBuilder<Drawable>
                // Center crop options are built once and shared
                if (ImageOptions.centerCropOptions == null) {
                    val options = ImageOptions().centerCrop() as ImageOptions
                    options.lock()
                    ImageOptions.centerCropOptions = options
                }
                val options: ImageRequestBuilder = ImageOptions.centerCropOptions
                // The !! throws if placeholder returns null.
                return builder.apply(options.placeholder(placeholder)!!)
            }
            else -> {
                // Other modes copy the state, replacing only paginationState and keeping every
                // other field.
                val state = captured as MediaListState
                val paginationState = value as PaginationInfo
                return state.copy(paginationState = paginationState)
            }
        }
    }
}
