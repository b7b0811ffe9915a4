/*
 * Models an article document that Gson fills from JSON, using the @SerializedName names, and turns
 * its nested data into values for the views. Article wraps an optional ArticleData. Its getters
 * walk that data step by step and fall back to empty strings, nulls or a default type when a part
 * is missing. Body content arrives as Slice objects whose primary SliceEvent holds lists of
 * TextBlock. TextBlock.toSpannable turns one block into styled Android text: it applies inline
 * spans first, then heading or list styling. That styling reads the dark-mode preference through
 * Koin's global context, so Koin must be started before a non-event block is rendered.
 */
package api.model

import analytics.DeepLinkRouter
import analytics.LocaleUtils
import analytics.PreferencesManager
import analytics.UiUtils
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.model7.Document
import app.span.ColorSpan
import app.span.FontWeightStyleSpan
import app.span.LinkSpan
import app.span.SizeSpan
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class Article : Document, KoinComponent {
    /**
     * Zero unless the one-argument constructor sets it; no getter in this class reads it.
     */
    var rank: Int = 0

    @SerializedName("data")
    var data: ArticleData? = null
    var pinned = false

    constructor() : super()

    // The argument is stored as the rank.
    constructor(rank: Int) : super() {
        this.rank = rank
    }

    /**
     * The dates and the document type under the names the media views read them by: a pinned
     * article shows its last publication, the others their first.
     */
    val date: String? get() = firstPublicationDate
    val pinnedDate: String? get() = lastPublicationDate
    val mediaType: String? get() = type

    fun getAuthors(): String? {
        return if (data != null) data!!.authors else null
    }

    /**
     * Prefers the portrait rendition's url and falls back to the plain image url, so a missing
     * portrait never hides an image that exists. Null only when both are absent.
     */
    val imageUrl: String?
        get() {
            if (data != null && data!!.image != null && data!!.image!!.netcoPortrait != null && data!!.image!!.netcoPortrait!!.url != null) {
                return data!!.image!!.netcoPortrait!!.url
            }
            return if (data != null && data!!.image != null && data!!.image!!.url != null) {
                data!!.image!!.url
            } else null
        }
    val previewImage: Document.Image?
        get() = if (data != null && data!!.image != null && data!!.image!!.preview != null) {
            data!!.image!!.preview
        } else null
    /**
     * Same fallback order as imageUrl, but the preview rendition is tried first; previewImage
     * above returns that rendition's whole object with no fallback.
     */
    val previewUrl: String?
        get() {
            if (data != null && data!!.image != null && data!!.image!!.preview != null && data!!.image!!.preview!!.url != null) {
                return data!!.image!!.preview!!.url
            }
            return if (data != null && data!!.image != null && data!!.image!!.url != null) {
                data!!.image!!.url
            } else null
        }
    /**
     * Tries the square rendition, then the plain image url.
     */
    val squareImageUrl: String?
        get() {
            if (data != null && data!!.image != null && data!!.image!!.netcoSquare != null && data!!.image!!.netcoSquare!!.url != null) {
                return data!!.image!!.netcoSquare!!.url
            }
            return if (data != null && data!!.image != null && data!!.image!!.url != null) {
                data!!.image!!.url
            } else null
        }
    /**
     * Never null: a missing data object or summary both give an empty string.
     */
    val summary: String
        get() = if (data != null) data!!.summary ?: "" else ""
    /**
     * When data is missing, null is handed to UiUtils.joinWithNewlines; what comes back in that
     * case depends on that helper.
     */
    val summarySpannable: SpannableString?
        get() = UiUtils.joinWithNewlines(if (data != null) data!!.summaryRich else null)
    /**
     * Joins the text of every title block with a newline and trims the result, so blocks "A" and
     * "B" give "A\nB". No title gives an empty string, never null.
     */
    val bodyText: String?
        get() {
            var text = ""
            if (data?.title != null) {
                for (reading in data?.title!!) {
                    text += reading.text + "\n"
                }
            }
            return text.trim().toString()
        }
    /**
     * Live articles always show the joined title. Otherwise a non-empty articleTag selects
     * alternativeTitle, which may itself be null; an empty or missing tag falls back to the joined
     * title.
     */
    val displayText: String?
        get() = if (isLive) bodyText else if (data != null && data?.articleTag != null && data?.articleTag!!.length != 0) {
            data?.alternativeTitle
        } else bodyText
    /**
     * Matching ignores case, so "Video" and "VIDEO" both give VIDEO. A null or unknown type, such
     * as "podcast", is treated as ARTICLE.
     */
    val contentType: ArticleType
        get() {
            if ("article".equals(type, ignoreCase = true)) return ArticleType.ARTICLE
            if ("video".equals(type, ignoreCase = true)) return ArticleType.VIDEO
            return if ("photo-gallery".equals(type, ignoreCase = true)) ArticleType.PHOTO else ArticleType.ARTICLE
        }
    /**
     * Uses the nested video id only when it is non-empty; otherwise returns vmsId, which may be
     * null, including when data is null.
     */
    val videoId: String?
        get() = if (data?.video != null && data?.video!!.id != null && data?.video!!.id!!.length != 0) data?.video!!.id else data?.vmsId
    /**
     * Unlike contentType, this match is case-sensitive. Every non-video type, and a video with no
     * embed, gives an empty string rather than null.
     */
    val videoLink: String?
        get() = if ("video" == type) data?.embedYoutube ?: "" else ""
    /**
     * Missing data or a missing tag both count as not live.
     */
    val isLive: Boolean
        get() = data?.articleLiveTag ?: false

    class ArticleData : Serializable {
        @SerializedName("title")
        val title: List<TextBlock>? = null

        @SerializedName("article_tag")
        val articleTag: String? = null

        @SerializedName("article_live_tag")
        val articleLiveTag: Boolean? = null

        @SerializedName("alternative_title")
        val alternativeTitle: String? = null

        @SerializedName("authors")
        val authors: String? = null

        @SerializedName("main_image_legend")
        val mainImageLegend: List<TextBlock>? = null

        @SerializedName("summary")
        val summary: String? = null

        @SerializedName("summary_rich")
        val summaryRich: List<TextBlock>? = null

        @SerializedName("image")
        val image: ArticleImage? = null

        @SerializedName("photos")
        val photos: List<ArticlePhoto>? = null

        @SerializedName("embed_youtube")
        val embedYoutube: String? = null

        @SerializedName("type")
        val type: String? = null

        @SerializedName("vms_id")
        val vmsId: String? = null

        @SerializedName("body")
        val body: List<Slice>? = null

        @SerializedName("video")
        val video: ArticleTitle? = null

        class ArticleTitle : Serializable {
            @SerializedName("id")
            val id: String? = null
        }

        class ArticleImage : Serializable {
            @SerializedName("url")
            val url: String? = null

            @SerializedName("preview")
            val preview: Document.Image? = null

            @SerializedName("netco_portrait")
            val netcoPortrait: Document.Image? = null

            @SerializedName("netco_square")
            val netcoSquare: Document.Image? = null
        }

        class ArticlePhoto : Serializable {
            @SerializedName("photo")
            val photo: Document.Image? = null

            @SerializedName("summary")
            private val photoSummary: List<TextBlock>? = null
            val spannableSummary: SpannableStringBuilder
                get() {
                    val res = SpannableStringBuilder()
                    if (photoSummary != null) {
                        for (reading in photoSummary) {
                            // Passing false gives these blocks the heading and list styling, which
                            // reads the dark-mode preference through Koin.
                            res.append(reading.toSpannable(false)).append("\n")
                        }
                    }
                    if (photo != null && photo?.copyright != null && photo?.copyright!!.length != 0 && res.trim().toString() != photo?.copyright!!.trim().toString()
                    ) {
                        res.append(photo?.copyright)
                    }
                    return res
                }
        }
    }

    class ImageSource : Serializable {
        @SerializedName("src")
        val src: String? = null
    }

    class ImageSet : Serializable {
        @SerializedName("poster")
        val poster: ImageSource? = null
    }

    class Slice : Serializable {
        @SerializedName("slice_type")
        val sliceType: String? = null

        @SerializedName("slice_label")
        private val sliceLabel: String? = null

        @SerializedName("primary")
        val primary: SliceEvent? = null

        class Oembed : Serializable {
            @SerializedName("html")
            val html: String? = null

            @SerializedName("width")
            private val width = 0

            @SerializedName("height")
            private val height = 0

            @SerializedName("provider_name")
            val providerName: String? = null

            @SerializedName("embed_url")
            val embedUrl: String? = null

            @SerializedName("url")
            val url: String? = null
        }

        class SliceLink : Serializable {
            /**
             * Despite its name, this returns the linked item's display title, not an address.
             */
            val url: String?
                get() = if (linkData != null) linkData!!.displayTitle else null
            /**
             * Builds an in-app deep link from the link type and uid, for example "article" with
             * uid "abc" gives URI_NEWS followed by "/abc". Any other or missing type gives null.
             */
            val fullUrl: String?
                get() {
                    if (linkType != null) {
                        when (linkType) {
                            "article" -> return DeepLinkRouter.URI_NEWS.toString() + "/" + uid
                            "photo-gallery" -> return DeepLinkRouter.URI_PHOTOS.toString() + "/" + uid
                            "video" -> return DeepLinkRouter.URI_VIDEOS.toString() + "/" + uid
                            else -> return null
                        }
                    }
                    return null
                }

            @SerializedName("type")
            private val linkType: String? = null

            @SerializedName("id")
            private val linkId: String? = null

            @SerializedName("uid")
            private val uid: String? = null

            @SerializedName("data")
            val linkData: SliceLinkData? = null

            class SliceLinkData : Serializable {
                @SerializedName("article_tag")
                val articleTag: String? = null

                @SerializedName("alternative_title")
                private val alternativeTitle: String? = null

                @SerializedName("title")
                private val title: List<TextBlock>? = null

                @SerializedName("article_live_tag")
                val articleLiveTag: Boolean? = null

                @SerializedName("image")
                val image: Document.Image? = null
                /**
                 * Same choice as Article.displayText, without the live case: an empty or missing
                 * tag selects the first title block's text, a non-empty tag selects
                 * alternativeTitle.
                 */
                val displayTitle: String?
                    get() = if (articleTag == null || articleTag?.length == 0) {
                        if (title != null) {
                            title.firstOrNull()?.text
                        } else null
                    } else {
                        alternativeTitle
                    }
            }
        }

        class SliceEvent : Serializable {
            @SerializedName("important_event")
            val importantEvent: Boolean? = null

            @SerializedName("hour")
            val hour: String? = null

            @SerializedName("event_text")
            val eventText: List<TextBlock>? = null

            @SerializedName("event_image_legend")
            val eventImageLegend: List<TextBlock>? = null

            @SerializedName("event_embed_html")
            val eventEmbedHtml: String? = null

            @SerializedName("event_image")
            val eventImage: Document.Image? = null

            @SerializedName("event_video")
            val eventVideo: SliceVideo? = null

            @SerializedName("text")
            val text: List<TextBlock>? = null

            @SerializedName("image")
            val image: Document.Image? = null

            @SerializedName("image_legend")
            val imageLegend: List<TextBlock>? = null

            @SerializedName("link")
            val link: SliceLink? = null

            @SerializedName("video")
            val video: SliceVideo? = null

            @SerializedName("label")
            val label: String? = null

            @SerializedName("external_link")
            val externalLink: String? = null

            @SerializedName("external_link_title")
            val externalLinkTitle: String? = null

            @SerializedName("html_raw")
            val htmlRaw: String? = null

            @SerializedName("quoted_text")
            val quotedText: List<TextBlock>? = null
        }

        class SliceVideo : Serializable {
            @SerializedName("id")
            val id: String? = null

            @SerializedName("name")
            private val name: String? = null

            @SerializedName("images")
            private val images: ImageSet? = null
            /**
             * Null when either the image set or its poster is missing.
             */
            val imageSrc: String?
                get() = if (images != null) {
                    if (images!!.poster != null) {
                        images!!.poster!!.src
                    } else null
                } else null
        }

        /**
         * Marks a range [start, end) of a TextBlock's text; both offsets default to 0 when absent
         * from the JSON.
         */
        class SliceSpan : Serializable {
            @SerializedName("start")
            val start = 0

            @SerializedName("end")
            val end = 0

            @SerializedName("type")
            val type: String? = null

            @SerializedName("data")
            val spanData: SpanData? = null

            class SpanData : Serializable {
                @SerializedName("url")
                val url: String? = null

                @SerializedName("type")
                val type: String? = null

                @SerializedName("uid")
                val uid: String? = null
            }
        }
    }

    /**
     * The optional constructor argument seeds text; every other field is left to Gson.
     */
    class TextBlock(text: String? = null) : Serializable {
        @SerializedName("type")
        val type: String? = null

        @SerializedName("text")
        val text: String? = text

        @SerializedName("oembed")
        val oembed: Slice.Oembed? = null

        @SerializedName("spans")
        private val spans: List<Slice.SliceSpan>? = null

        /**
         * A null or empty text gives an empty SpannableString, and its spans are ignored. With
         * fromEvent true, only the inline spans are applied and the block type is not looked at.
         */
        fun toSpannable(fromEvent: Boolean): Spannable {
            if (text != null && text.length != 0) {
                val spannable = SpannableString(text)
                if (spans != null) {
                    for (span in spans) {
                        val start = span.start
                        val end = span.end
                        val spanType = span.type
                        val spanData = span.spanData

                        // Skips spans that would reach past the text or that have no type. A span
                        // ending at 20 on an 11-character text is dropped, and later spans are
                        // still processed.
                        if (start < 0 || end > spannable.length || spanType == null) continue

                        // Span types other than strong, em and hyperlink are ignored.
                        when (spanType) {

                            "strong" -> {
                                spannable.setSpan(
                                    FontWeightStyleSpan(Typeface.BOLD),
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                continue
                            }
                            "em" -> {
                                spannable.setSpan(
                                    FontWeightStyleSpan(Typeface.ITALIC),
                                    start, end,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                continue
                            }
                            "hyperlink" -> {
                                var url: String? = null


                                // Chooses the link target in order: a "poi" entry links to the
                                // in-app map by uid, then a non-empty explicit url is used, then a
                                // web address is built from the current locale, the type and the
                                // uid.
                                if (spanData?.type == "poi") {
                                    url = "${DeepLinkRouter.URI_MAP}/${spanData?.uid}"
                                } else {
                                    if (!spanData?.url.isNullOrEmpty()) {
                                        url = spanData?.url?.replace("https://rg:", "rg:")
                                    } else {
                                        if (spanData?.type != null && spanData.uid != null) {

                                            // Interpolating the Locale uses its toString form, for
                                            // example fr_FR.
                                            val locale: Locale = LocaleUtils.locale

                                            url =
                                                "https://www.tournament.example/$locale/${spanData.type}/${spanData.uid}"
                                        }
                                    }

                                }

                                // When no target could be built, no link span is set and the text
                                // stays plain.
                                url?.let {

                                    spannable.setSpan(
                                        LinkSpan(it),
                                        start, end,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )

                                }

                                continue
                            }

                        }


                    }

                }


                if (!fromEvent) {

                    // Fetches the preferences from Koin's global context, which throws if Koin has
                    // not been started.
                    val mgr = GlobalContext.get().get<PreferencesManager>()
                    // Heading levels 3 to 5 take this color, with separate values for dark and
                    // light mode.
                    val charCC = if (mgr.isDarkMode) {
                        Color.parseColor("#D47C50")
                    } else {
                        Color.parseColor("#CC4E0E")
                    }

                    // Heading levels 1 to 5 are uppercased, and level 6 keeps its case. For
                    // example, heading3 gives 18-size bold colored capitals and heading4 gives
                    // 16-size colored capitals, not bold.
                    when (type) {


                        "heading1" -> return spannable.applyStyle(24, true)
                        "heading2" -> return spannable.applyStyle(20, true)
                        "heading3" -> return spannable.applyStyle(
                            18,
                            bold = true,
                            color = charCC
                        )
                        "heading4" -> return spannable.applyStyle(16, color = charCC)
                        "heading5" -> return spannable.applyStyle(14, color = charCC)
                        "heading6" -> return spannable.applyStyle(12, upper = false)

                        "list-item", "o-list-item" -> {
                            // Ordered and unordered list items both get the same "- " prefix, so
                            // no numbering is produced.
                            val res = SpannableStringBuilder()
                            res.append("- ").append(spannable)
                            return res
                        }
                        else -> return spannable
                    }


                }
                return spannable
            }
            return SpannableString("")
        }

        companion object {
            /**
             * Builds a new SpannableString from the plain text, so spans already set on the
             * receiver, such as bold or link ranges, are not carried over. Size, bold and color
             * each cover the whole string.
             */
            fun SpannableString.applyStyle(
                size: Int,
                bold: Boolean = false,
                color: Int? = null,
                upper: Boolean = true
            ): SpannableString {
                // Locale.ROOT keeps case mapping the same on every device. Spans are applied after
                // uppercasing and run to the new length, so they still cover the whole string if
                // uppercasing changes its length.
                val cleanedText = if (upper) toString().uppercase(Locale.ROOT) else toString()
                val spanned = SpannableString(cleanedText)
                spanned.setSpan(
                    SizeSpan(
                        size,
                        true
                    ), 0, spanned.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                if (bold) {
                    spanned.setSpan(
                        FontWeightStyleSpan(Typeface.BOLD),
                        0,
                        spanned.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                color?.let {
                    spanned.setSpan(
                        ColorSpan(it),
                        0,
                        spanned.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                return spanned
            }
        }

    }
}
