package app.model6

import app.news2.MediaListState
import app.pages.state.PaginationInfo
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions as ImageOptions
import api.model.Article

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
                val options = ImageOptions.centerCropTransform()
                // The !! throws if placeholder returns null.
                return builder.apply(options.placeholder(placeholder)!!)
            }
            else -> {
                // Other modes copy the state, replacing only paginationState and keeping every
                // other field.
                val state = captured as MediaListState
                @Suppress("UNCHECKED_CAST")
                val paginationState = value as PaginationInfo<Article>
                return state.copy(newsPaginationState = paginationState)
            }
        }
    }
}
