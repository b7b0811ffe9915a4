/*
 * Builds one HTML page for a news article and shows it in this WebView. renderContent goes through
 * the ContentBlock list and turns each item into an HTML fragment, appending the fragments in list
 * order. The last ArticleItem2 in the list is kept apart as the header source and is not added to
 * the body. After a 100 ms delay, loadArticleHtml reads an HTML template from the app assets,
 * fills its placeholder tokens with the header data, the joined fragments, colors, icons and share
 * labels, and loads the page. The init block sets up settings, clients and dark mode first, and it
 * needs activity to be non-null.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import android.util.AttributeSet
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.core.net.toUri
import app.newsdetails.ArticleItem
import app.newsdetails.ArticleItem2
import app.newsdetails.ContentBlock
import app.newsdetails.HtmlBlock
import app.newsdetails.ImageItem
import app.newsdetails.QuoteBlock
import app.newsdetails.ReadMoreItem
import app.newsdetails.TextBlock
import app.newsdetails.VideoItem
import app.newsdetails2.NewsWebViewClient
import app.ui.video.BaseWebView
import app.ui.video.DmEventWebViewClient
import app.ui.video.VideoChromeClient
import analytics.buildImageCaptionHtml
import analytics.buildVideoHtml
import analytics.MediaHtmlUtils
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.joinWithNewlines
import com.galvimex.androlandgarros.R
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import java.io.IOException
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.core.text.toHtml

class NewsDetailsWebView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : BaseWebView(context, attrs), KoinComponent {

    // Koin resolves this lazily on first access. It is read only for the live-article label when
    // the template is filled.
    private val remoteConfigManager: RemoteConfigRepository by inject()
    // The first access happens in init, during the dark-mode check, so PreferencesManager must
    // already be registered with Koin when this view is constructed.
    private val preferenceUtils: PreferencesManager by inject()

    // Reading this before something assigns it throws UninitializedPropertyAccessException.
    lateinit var shareClickListener: (String?) -> Unit

    // Each renderContent call replaces this list. The ArticleItem branch looks at the element
    // after the current one by index in this list.
    var contentItems: List<ContentBlock> = emptyList()
    // Stores the last flag passed to renderContent. The same value reaches loadArticleHtml as
    // hideIcons, so true hides the footer.
    var shouldShowHeader: Boolean = false

    // Resets the scroll, scale and readiness fields inherited from BaseWebView, so a new instance
    // starts from zero.
    init {
        isContentReady = false
        isScrolled = false
        lastX = 0.0
        lastY = 0.0
        lastScale = 0.0

        // isInEditMode is true in the layout editor preview. There the JavaScript, plugin,
        // user-agent and client setup is skipped.
        if (!isInEditMode) {
            webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.pluginState = WebSettings.PluginState.ON
            // Appends a token to the existing user agent instead of replacing it, so the default
            // browser identification is kept.
            webSettings.userAgentString = webSettings.userAgentString + "; DailymotionEmbedSDK 1.0"
            // Lets embedded media start playing without a user tap.
            webSettings.mediaPlaybackRequiresUserGesture = false

            // Both clients are stored in the BaseWebView fields before being installed, so other
            // code can reach them through those fields.
            chromeClient = VideoChromeClient(this)
            viewClient = DmEventWebViewClient(this)

            webChromeClient = chromeClient
            webViewClient = viewClient
        }
        // This block and everything after it runs whether or not the view is in edit mode.
        settings.setLoadWithOverviewMode(true)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A transparent background lets the parent's background show until the page paints its
        // own.
        setBackgroundColor(Color.TRANSPARENT)
        // When dark mode is on, algorithmic darkening is preferred, and FORCE_DARK is used only
        // where that feature is missing. When dark mode is off, neither call runs and the WebView
        // keeps its default.
        if (preferenceUtils.isDarkMode) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }
        // Runs after the assignment above, so NewsWebViewClient becomes the active client.
        // viewClient still holds the DmEventWebViewClient instance.
        webViewClient = NewsWebViewClient(this, context)
        isFocusable = false
        // Throws NullPointerException if activity is null, and ClassCastException if the decor
        // view is not a FrameLayout.
        rootViewGroup = activity!!.window.decorView as FrameLayout
    }

    // Builds the body HTML on the calling thread, then schedules the page load. Item types not
    // matched below add nothing.
    fun renderContent(contentData: ArrayList<ContentBlock>, shouldShowHeader: Boolean) {
        contentItems = contentData
        this.shouldShowHeader = shouldShowHeader

        // Fragments are concatenated in list order, so the body follows the order of contentData.
        var contentHtml = ""
        // Each ArticleItem2 overwrites this, so the last one wins. If there is none it stays null
        // and loadArticleHtml does no template substitution.
        var latestArticle: ArticleItem2? = null
        contentItems.forEachIndexed { index, contentItem ->
            when (contentItem) {
                is TextBlock -> {
                    // text must be a Spanned, or this cast throws ClassCastException. The toHtml
                    // output is wrapped in a div with the text class.
                    val text = (contentItem.text as Spanned).toHtml()
                    contentHtml += "<div class=\"text\">$text</div>"
                }

                is QuoteBlock -> {
                    val text = (contentItem.text as Spanned).toHtml()
                    // Wraps the quote HTML between two inline SVG quote marks, one above and one
                    // below, inside a figure.
                    contentHtml += """
                    <section class="quote-slice">
                        <figure class="quote-box">
                            <span class="quote-mark quote-mark--top">
                                <svg width="25" height="18" viewBox="0 0 25 18" fill="currentColor" xmlns="http://www.w3.org/2000/svg">
                                    <path d="M19.3963 17.6328C22.3178 17.6328 24.6862 15.2645 24.6862 12.3429C24.681 9.49329 22.4194 7.1599 19.5713 7.06559L22.9229 -0.000114595L19.3963 -0.000114903L14.6168 10.0759C14.2787 10.7887 14.1251 11.5594 14.1064 12.3429C14.1064 15.2645 16.4748 17.6328 19.3963 17.6328ZM5.28994 17.6328C8.21147 17.6328 10.5798 15.2645 10.5798 12.3429C10.5746 9.49329 8.31308 7.1599 5.465 7.06559L8.81653 -0.000115828L5.28994 -0.000116137L0.510506 10.0759C0.172366 10.7887 0.0187135 11.5594 5.95903e-05 12.3429C5.93349e-05 15.2645 2.36841 17.6328 5.28994 17.6328Z"/>
                                </svg>
                            </span>
                            <div class="text">$text</div>
                            <span class="quote-mark quote-mark--bottom">
                                <svg width="25" height="18" viewBox="0 0 25 18" fill="currentColor" xmlns="http://www.w3.org/2000/svg">
                                    <path d="M5.28988 0C2.36835 0 0 2.36835 0 5.28988C0.00520722 8.13952 2.26674 10.4729 5.11482 10.5672L1.76329 17.6329H5.28988L10.0693 7.55695C10.4074 6.84411 10.5611 6.07344 10.5798 5.28988C10.5798 2.36835 8.21141 0 5.28988 0ZM19.3962 0C16.4747 0 14.1063 2.36835 14.1063 5.28988C14.1115 8.13952 16.3731 10.4729 19.2212 10.5672L15.8696 17.6329H19.3962L24.1757 7.55695C24.5138 6.84411 24.6674 6.07344 24.6861 5.28988C24.6861 2.36835 22.3177 0 19.3962 0Z""/>
                                </svg>
                            </span>
                        </figure>
                    </section>"""
                }

                is HtmlBlock -> contentHtml += when {
                    // The branches are checked in order, so a block whose caption contains
                    // pinterest gets the pin anchor even if its credit also contains tiktok.
                    contentItem.caption?.contains("pinterest") == true -> {
                        """<a data-pin-do="embedPin" data-pin-width="medium" href="${contentItem.source}"></a>"""
                    }

                    contentItem.credit?.contains("tiktok") == true -> {
                        // Starts as an empty string, so a parse exception leaves the embed id
                        // empty.
                        var id: String? = ""
                        try {
                            // The id is the last path segment of credit. For example, a credit
                            // whose path ends in /video/123 gives 123.
                            id = Uri.parse(contentItem.credit).lastPathSegment
                        } catch (ignored: Exception) {
                        }
                        """<iframe width="340" height="700" src="https://www.tiktok.com/embed/$id" frameborder="0" allow="accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture" allowfullscreen></iframe>"""
                    }

                    else -> contentItem.html
                }

                is VideoItem -> contentHtml += contentItem.video.buildVideoHtml()

                is ImageItem -> {
                    // Appends whatever buildImageCaptionHtml returns for the image and its images
                    // list.
                    contentHtml += contentItem.image.buildImageCaptionHtml(contentItem.images)
                }

                is ArticleItem2 -> {
                    // Not appended to the body. It is only used to fill the header placeholders
                    // later.
                    latestArticle = contentItem
                }

                is ReadMoreItem -> {
                    val tag = contentItem.tag
                    val linkText = contentItem.linkText
                    val label = contentItem.label
                    val linkUrl = contentItem.linkUrl
                    // The four colors are resolved again for every ReadMoreItem and written into
                    // inline CSS.
                    val backgroundColorHex = MediaHtmlUtils.colorToHex(R.color.news_details_read_more_background_color, context)
                    val backgroundColorStrokeHex = MediaHtmlUtils.colorToHex(R.color.news_details_read_more_background_stroke_color, context)
                    val labelColorHex = MediaHtmlUtils.colorToHex(R.color.news_details_read_more_label_text_color, context)
                    val linkColorHex = MediaHtmlUtils.colorToHex(R.color.news_details_read_more_link_text_color, context)
                    val labelStyle = "font-family: 'RGTextRegular'; font-size: 13px; line-height: 13px; color: $labelColorHex;"
                    val linkStyle = "font-family: 'RGTextBold'; font-size: 18px; line-height: 18px; color: $linkColorHex !important;"
                    val html: String
                    // External links get a column card with the label, a link icon and the link
                    // text. Internal links get a row card with the label, an optional tag, the
                    // link text and a 105 px image on the right.
                    if (contentItem.isExternal) {
                        // The icon is read from the app's asset folder, which the WebView can load
                        // by file path.
                        val iconUrl = "file:///android_asset/png/" + "news_details_read_more_ic_link" + ".svg"
                        html = """
        <a href="$linkUrl" style="text-decoration: none !important;">
            <div style="width: 100%;
                   display: flex; flex-direction: column; justify-content: space-between;
                   padding: 0px;
                   background-color: $backgroundColorHex;
                   margin: 10px 0px 10px 0px;
                   border: 1px solid $backgroundColorStrokeHex;">
                <p style="$labelStyle
                          overflow: hidden;
                          text-overflow: ellipsis;
                          display: -webkit-box;
                          -webkit-line-clamp: 2;
                                  line-clamp: 2;
                          -webkit-box-orient: vertical;
                          margin: 20px 20px 0px 20px;">
                    ${label ?: ""}          
                </p>
                <div style="display: flex; flex-direction: row;
                            margin: 10px 20px 20px 20px;">
                    <img style="width: 30px; height: 30px;
                                margin: 0px 10px 0px 0px;
                                object-fit: cover"
                                src="$iconUrl">
                    
                    <p style="$linkStyle margin: 0px;">
                        $linkText
                    </p>
                </div>
            </div>
        </a>
        """.trimIndent()
                    } else {
                        // The tag colors are resolved only for the internal layout, which is the
                        // only one that shows a tag.
                        val tagBackgroundHex = MediaHtmlUtils.colorToHex(R.color.news_details_read_more_tag_background_color, context)
                        val tagTextColorHex = MediaHtmlUtils.colorToHex(R.color.news_details_read_more_tag_text_color, context)
                        val tagStyle = "font-family: 'RGTextBold'; font-size: 10px; line-height: 10px; color: $tagTextColorHex !important;"
                        var tagHtml = ""
                        // A null or empty tag leaves tagHtml empty, so no tag paragraph is
                        // rendered.
                        if (!tag.isNullOrEmpty()) {
                            tagHtml = """
                    <p style="$tagStyle
                              width: fit-content;
                              height: fit-content;
                              color-scheme: only light;
                              margin: 10px 0px 0px 0px;
                              padding: 5px 10px;
                              background-color: $tagBackgroundHex;
                              border-radius: 2px;">
                        $tag
                    </p>
                    """.trimIndent()
                        }
                        // imageUrl is interpolated directly as the src of the right-hand image.
                        val imageUrl = contentItem.imageUrl
                        html = """
        <a href="$linkUrl" style="text-decoration: none !important;">
            <div style="width: 100%;
                   display: flex; flex-direction: row; justify-content: space-between;
                   padding: 0px;
                   background-color: $backgroundColorHex;
                   margin: 10px 0px 10px 0px;
                   border: 1px solid $backgroundColorStrokeHex;">
                <div style="display: flex; flex-direction: column; justify-content: center;
                            margin: 0px 0px 0px 20px;">
                    <p style="$labelStyle
                              overflow: hidden;
                              text-overflow: ellipsis;
                              display: -webkit-box;
                              margin: 0px 0px 0px 0px;
                              -webkit-line-clamp: 2;
                                      line-clamp: 2;
                              -webkit-box-orient: vertical;">
                        ${label ?: ""}
                    </p>
            $tagHtml
                    <p style="$linkStyle
                              margin: 5px 0px 0px 0px;
                              overflow: hidden;
                              text-overflow: ellipsis;
                              display: -webkit-box;
                              -webkit-line-clamp: 2;
                                      line-clamp: 2;
                              -webkit-box-orient: vertical;">
                        $linkText
                    </p>
                </div>
                <img style="width: 105px; height: 105px;
                            object-fit: cover;
                            margin: 20px 20px 20px 0px;"
                     src="$imageUrl">
            </div>
        </a>
        """.trimIndent()
                    }
                    // Both layouts are trimmed with trimIndent before being appended.
                    contentHtml += html
                }

                is ArticleItem -> {
                    // True only when the next list item is an ArticleItem marked important. For
                    // example, with [normal, important], the first article gets an empty border
                    // prefix, so it has no bottom-border declaration. The second gets a full
                    // border.
                    val isLastArticle = (contentItems.getOrNull(index + 1) as? ArticleItem)?.isImportant ?: false
                    val isDarkMode = preferenceUtils.isDarkMode
                    val borderColor: Int
                    val topBorder: String
                    // Important articles get a border on all sides in the important color. Other
                    // articles get only a bottom border, unless the next article is important.
                    if (contentItem.isImportant) {
                        borderColor = R.color.article_important_border
                        topBorder = "border: "
                    } else {
                        borderColor = R.color.article_border
                        topBorder = if (isLastArticle) "" else "border-bottom: "
                    }
                    val borderColorHex = MediaHtmlUtils.colorToHex(borderColor, context)
                    val divStyle =
                            "padding: 10px; margin-top: 10px; margin-bottom: 10px; $topBorder 1px solid $borderColorHex;"
                    // Picks the night or day clock icon by the dark-mode preference. The
                    // __COLOR_TIME__ token stays in this fragment and is replaced later, because
                    // the body is inserted into the template before the color tokens are
                    // substituted.
                    var articleHtml = "<div><img style=\"content: url(${
                        if (isDarkMode) "file:///android_asset/png/" + "ic_clock_night.png" else "file:///android_asset/png/" + "ic_clock_day.png"
                    }); width: 10px; height: 10px;\"></img><span style=\"font-family: 'RGTextRegular'; font-size: 14px; color: __COLOR_TIME__; margin-left: 5px\">${contentItem.timeText}</span></div>"

                    // Add text blocks if any
                    articleHtml += contentItem.textBlocks?.map { it.toSpannable(false) }?.map {
                        // Blocks are converted to HTML, and every block after the first is wrapped
                        // in p tags. For example, [a, b, c] becomes a<p>b</p><p>c</p>, and [a]
                        // stays a. An empty or null list adds nothing.
                        it.toHtml()
                    }?.reduceOrNull { acc: String, next: String -> "$acc<p>$next</p>" }
                            ?.let { "$it" } ?: ""

                    // Add image if exists
                    contentItem.image?.let { image ->
                        val imageHtml = image.buildImageCaptionHtml(contentItem.captions)
                        // The pieces are appended in a fixed order: time line, text, image, video,
                        // then note.
                        articleHtml += imageHtml
                    }

                    // The video is added after the image when both exist.
                    contentItem.video?.let { video ->
                        val videoHtml = video.buildVideoHtml()
                        articleHtml += videoHtml
                    }

                    // Add note if exists
                    contentItem.note?.let { note ->
                        articleHtml += "$note"
                    }

                    // Wraps the whole article in a div with the chosen border style.
                    contentHtml += "<div style=\"$divStyle\">$articleHtml</div>"
                }
            }
        }

        // Runs on the UI thread after 100 ms with the contentHtml and latestArticle values at this
        // moment. If renderContent is called again, the later post loads last.
        postDelayed({
            loadArticleHtml(
                    this@NewsDetailsWebView,
                    latestArticle,
                    contentHtml,
                    shouldShowHeader,
                    )
        }, 100)
    }

    // Fills the asset template and loads it. view is always this instance when called from
    // renderContent.
    private fun loadArticleHtml(
        view: NewsDetailsWebView,
        article: ArticleItem2?,
        content: String,
        hideIcons: Boolean,
    ) {
        val context = view.context
        // Reads the asset into a buffer sized by available() and decodes it as UTF-8. An
        // IOException gives an empty template.
        var html = try {
            context.assets.open("article_webview.html").use { ins ->
                ByteArray(ins.available()).apply { ins.read(this) }.decodeToString()
            }
        } catch (e: IOException) {
            null
        } ?: ""
        // Substitution runs only for a non-null article. Otherwise the template is loaded
        // unchanged.
        article?.let {
            val image = article.image
            html = html.replace(
                "__HEADER_TITLE_TEXT__",
                article.title.uppercase(Locale.getDefault()),
            )
            html = html.replace("__HEADER_IMAGE_URL__", image?.url ?: "")
            // Builds the custom_photo URI with the news id appended as the last segment. For
            // example, newsId 42 ends in /42.
            html = html.replace("__HEADER_IMAGE__", "rg://custom_photo".toUri().toString() + "/" + article.newsId)
            // The authors are joined with newlines and converted to HTML for the caption slot.
            html = html.replace("__HEADER_IMAGE_CAPTION__", article.authors.joinWithNewlines().toHtml())
            html = html.replace("__HEADER_IMAGE_COPYRIGHT__", image?.copyright ?: "")
            // The live label comes from remote config, is uppercased and is prefixed with a
            // bullet.
            html = html.replace("__HEADER_LIVE_INDICATOR__", "● ${view.remoteConfigManager.config.news?.liveArticleLabel?.localize()?.uppercase(Locale.ROOT)}")
            // The live indicator is hidden unless article.isLive is true.
            html = html.replace("__HEADER_LIVE_INDICATOR_VISIBILITY__", if (!article.isLive) "display: none; hidden: block;" else "")
            html = html.replace("__HEADER_DATE_AND_AUTHOR__", article.dateText)
            html = html.replace("__HEADER_SUMMARY_TEXT__", article.subtitle)
            // The body is inserted before the color tokens are replaced, so tokens inside the
            // body, such as __COLOR_TIME__, also get filled.
            html = html.replace("__CONTENT_PART__", content)
            html = html.replace("__COLOR_HEADING__", MediaHtmlUtils.colorToHex(R.color.article_heading, view.context))
            html = html.replace("__COLOR_CONTENT__", MediaHtmlUtils.colorToHex(R.color.article_content, view.context))
            html = html.replace("__COLOR_TIME__", MediaHtmlUtils.colorToHex(R.color.article_time, view.context))
            html = html.replace("__COLOR_CAPTION_COPYRIGHT__", MediaHtmlUtils.colorToHex(R.color.article_caption_copyright, view.context))
            html = html.replace("__COLOR_LIVE_INDICATOR__", MediaHtmlUtils.colorToHex(R.color.article_live_indicator, view.context))
            html = html.replace("__COLOR_HEADER_TEXT__", MediaHtmlUtils.colorToHex(R.color.article_header_text, view.context))
            html = html.replace("__COLOR_TOP_CONTAINER_BG__", MediaHtmlUtils.colorToHex(R.color.article_top_container_bg, view.context))
            html = html.replace("__COLOR_HEADER_BG__", MediaHtmlUtils.colorToHex(R.color.article_header_bg, view.context))
            // hideIcons comes from the shouldShowHeader flag, so true hides the footer.
            html = html.replace("__FOOTER_HIDDEN__", if (hideIcons) "display: none; hidden: block;" else "")
            html = html.replace("__ICON_PLAY__", "ic_play.png")
            // Each share icon switches between the night and day asset according to the dark-mode
            // preference.
            html = html.replace("__ICON_SHARE_OTHER__", if (view.preferenceUtils.isDarkMode) "new_details_ic_share_night.svg" else "new_details_ic_share.svg")
            html = html.replace("__ICON_SHARE_FACEBOOK__", if (view.preferenceUtils.isDarkMode) "new_details_ic_share_facebook_night.svg" else "new_details_ic_share_facebook.svg")
            html = html.replace("__ICON_SHARE_TWITTER__", if (view.preferenceUtils.isDarkMode) "new_details_ic_share_x_night.svg" else "new_details_ic_share_x.svg")
            // The share links use custom_share URIs with a network suffix, so a click on them
            // reaches the WebView client as a navigation to that URI.
            html = html.replace("__SHARE_OTHER__", "rg://custom_share/other".toUri().toString())
            html = html.replace("__SHARE_FACEBOOK__", "rg://custom_share/facebook".toUri().toString())
            html = html.replace("__SHARE_TWITTER__", "rg://custom_share/twitter".toUri().toString())
            // The share labels are localized from string resources.
            html = html.replace("__SHARE_OTHER_LABEL__", view.context.getString(R.string.article_details_share_general))
            html = html.replace("__SHARE_FACEBOOK_LABEL__", view.context.getString(R.string.article_details_share_facebook))
            html = html.replace("__SHARE_TWITTER_LABEL__", view.context.getString(R.string.article_details_share_twitter))

        }

        // The fixed base URL gives the page an https origin for relative and embedded resources.
        // The history URL is null.
        view.loadDataWithBaseURL("https://www.tournament.example", html, "text/html; charset=utf-8", null, null)

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
