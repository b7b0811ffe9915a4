/*
 * Intercepts every link the article web view tries to load and turns it into an in-app action.
 * Photo and video links open their screens using data from the view's content items, and three
 * fixed share links call the view's share listener. Other links go first to the parent video-event
 * client and then to DeepLinkRouter.openUrl. Every path returns true, so the WebView never loads a
 * URL itself, including links that safeParseUri cannot parse.
 */
package app.newsdetails2

import analytics.DeepLinkRouter
import analytics.ShareTarget
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import api.model.Article
import app.newsdetails.ArticleItem
import app.newsdetails.ArticleItem2
import app.newsdetails.ImageItem
import app.photos.ExternalPhoto
import app.ui.video.DmEventWebViewClient
import app.video.VideoIdKey
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.NewsDetailsWebView

class NewsWebViewClient(
    private val webView: NewsDetailsWebView,
    private val context: Context
) : DmEventWebViewClient(webView) {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        DeepLinkRouter.safeParseUri(url)?.let { uri ->
            val isPhoto = uri.toString().startsWith(Uri.parse("rg://custom_photo").toString())
            if (isPhoto) {
                // Photo links end with the image id. If the id is missing, or no content item has
                // it, handling ends quietly.
                val externalId = uri.lastPathSegment ?: return true
                val item = webView.contentItems.firstOrNull { it.image?.id == externalId } ?: return true
                val image = item.image ?: return true
                val textBlockList = ArrayList<Article.TextBlock>()
                textBlockList.add(Article.TextBlock(image.copyright))
                val authors: List<Article.TextBlock>? = when (item) {
                    is ArticleItem2 -> item.authors
                    is ImageItem -> item.images
                    is ArticleItem -> item.textBlocks
                    else -> null
                }
                authors?.let {
                    textBlockList.addAll(it)
                }

                DeepLinkRouter.openPhotoDetails(
                    webView.context,
                    ExternalPhoto(
                        image.url,
                        image.dimensions?.width,
                        image.dimensions?.height,
                        textBlockList.map { it.text }
                    ),
                    webView.shouldShowHeader
                )
                return true
            }
            val isVideo = uri.toString().startsWith(Uri.parse("rg://custom_video").toString())
            if (isVideo) {
                val webViewContext = webView.context
                val videoId = uri.lastPathSegment ?: return true
                // The video id and the header flag travel to VideoActivity under EXTRA_ARGUMENTS.
                val intent = Intent(webViewContext, VideoActivity::class.java)
                    .putExtra("EXTRA_ARGUMENTS", VideoIdKey(videoId, webView.shouldShowHeader))
                webViewContext.startActivity(intent)
                return true
            }
            if (uri == Uri.parse("rg://custom_share/other")) {
                webView.shareClickListener.invoke(ShareTarget.OTHER)
                return true
            }
            if (uri == Uri.parse("rg://custom_share/facebook")) {
                webView.shareClickListener.invoke(ShareTarget.FACEBOOK)
                return true
            }
            if (uri == Uri.parse("rg://custom_share/twitter")) {
                webView.shareClickListener.invoke(ShareTarget.TWITTER)
                return true
            }
            // Only links the parent client does not take are opened through the router, using this
            // client's own context.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true
            }
            DeepLinkRouter.openUrl(context, url)
            return true
        }
        return true
    }
}
