package app.model6

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * Data class to describe image as url in kotlin
 */
data class ImageUiUrl(
    val url: String?,
    val transform: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>)?
) : ImageUI {
    // Only the url takes part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUiUrl) return false
        return url == other.url
    }

    /**
     * A null url hashes to 0. The transform is ignored, matching equals.
     */
    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String = "ImageUI.Url(url=$url)"
}
