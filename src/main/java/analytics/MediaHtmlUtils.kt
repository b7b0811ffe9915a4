package analytics

import android.content.Context
import android.net.Uri
import app.model7.Document
import androidx.core.text.toHtml
import api.model.Article

/**
 * Converts a color resource to hex representation
 * @param colorRes The color resource to convert to hex
 * @return The hex representation of the color resource
 */
fun colorToHex(colorRes: Int, context: Context): String {
    // The mask drops alpha, so 0x80FF0000 becomes "#FF0000".
    return String.format("#%06X", context.getColor(colorRes) and 0xFFFFFF)
}

/**
 * Builds the HTML for an image with a caption
 * @receiver The image to build the HTML for
 * @return The HTML for the image with a caption
 */
fun Document.Image.buildImageCaptionHtml(authors: List<Article.TextBlock?>?): String {
    val authorNames = if (!authors.isNullOrEmpty()) {
        """
            <div class="caption-copyright">
                ${authors.joinWithNewlines().toHtml()}
            </div>
        """.trimIndent()
    } else ""

    val copyrightHtml = if (!copyright.isNullOrEmpty()) {
        """
            <div class="caption-copyright">
                ${copyright}
            </div>
        """.trimIndent()
    } else ""

    val uri = Uri.parse("rg://custom_photo")
    return """
            <div class="image-container">
            <a href="${uri}/${id}"><p><img src="${url}"/></p></a>
            </div>
            $authorNames
            $copyrightHtml
        """.trimIndent()
}

/**
 * Builds the HTML for a video
 * @receiver The video to build the HTML for
 * @return The HTML for the video
 */
fun Article.Slice.SliceVideo.buildVideoHtml(): String {
    val uri = Uri.parse("rg://custom_video")
    return """
        <div class="video-container">
            <a href="${uri}/${id}">
            <div class="play-icon"></div><br>
            <img src="${imageSrc}"/><br>
            </a>
        </div>
    """.trimIndent()
}

/** The name the article page calls [colorToHex] through. */
object MediaHtmlUtils {
    fun colorToHex(colorRes: Int, context: Context): String = analytics.colorToHex(colorRes, context)
}
