/*
 * Gson-mapped content models whose shared fields describe a document, with nested types for
 * slices, media, links and rich-text blocks. Text.toSpannable turns one rich-text block into
 * styled Android text. It first applies each inline span through addSpan, then styles the whole
 * block through formatHeaderType unless ignoreHeaderType is set. Both steps mutate the same
 * SpannableString, so inline styling survives header sizing and the list-item prefixing. The
 * companion constants are the JSON type strings these steps match on, and the dp sizes they apply.
 */
package com.galvimex.dradato.models.prismic

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.utils.NavigationUtils
import java.io.Serializable

abstract class BasePrismicModel : Serializable {

	@SerializedName("id")
	var id: String? = null

	/**
	 * Unlike the other fields, uid is non-null and starts as an empty string.
	 */
	@SerializedName("uid")
	var uid: String = ""

	@SerializedName("type")
	var type: String? = null

	@SerializedName("href")
	var href: String? = null

	@SerializedName("first_publication_date")
	var firstPublicationDate: String? = null

	@SerializedName("last_publication_date")
	var lastPublicationDate: String? = null

	@SerializedName("slugs")
	var slugs: List<String>? = null

	@SerializedName("linked_documents")
	var linkedDocuments: List<LinkedDocuments>? = null

	@SerializedName("tags")
	var tags: List<String>? = null

	@SerializedName("lang")
	var lang: String? = null

	/**
	 * Appends each block's text plus a newline, then trims the result, which drops the last
	 * newline. For example, blocks "a" and "b" give "a\nb". A null or empty list gives "".
	 */
	fun textListToString(text: List<Text>?): String {
		var resultString = ""
		text?.forEach { resultString += it.text.toString() + "\n" }
		resultString = resultString.trim()
		return resultString
	}

	class LinkedDocuments : Serializable {
		@SerializedName("id")
		var id: String? = null
		@SerializedName("type")
		var type: String? = null
		@SerializedName("tags")
		var tags: List<String>? = null
		@SerializedName("slug")
		var slug: String? = null
		@SerializedName("lang")
		var lang: String? = null
	}

	class Slice : Serializable {
		@SerializedName("slice_type")
		var type: String? = null

		@SerializedName("slice_label")
		var label: String? = null

		@SerializedName("primary")
		var primary: Primary? = null

		class Primary : Serializable {
			@SerializedName("label")
			var label: String? = null

			@SerializedName("image")
			var image: Photo? = null

			@SerializedName("video")
			val video: Video? = null

			@SerializedName("link")
			var link: Link? = null

			@SerializedName("text")
			var text: List<Text>? = null

			@SerializedName("html_raw")
			val htmlRaw: String? = null
		}

		class Video : Serializable {
			@SerializedName("id")
			var id: String? = null

			@SerializedName("name")
			var name: String? = null

			@SerializedName("images")
			var images: VideoImages? = null

			/**
			 * Both getters read the poster image, not the thumbnail field; a null anywhere in the
			 * chain yields null, and getImage also yields null for an empty sources list.
			 */
			fun getThumbnail() = images?.poster?.src

			fun getImage() = images?.poster?.sources?.firstOrNull()
		}

		class Link : Serializable {
			@SerializedName("id")
			var id: String? = null
			@SerializedName("type")
			var type: String? = null
		}

		class Embed : Serializable {
			@SerializedName("url")
			val url: String? = null

			@SerializedName("embed_url")
			var embedUrl: String? = null

			@SerializedName("html")
			var html: String? = null

			@SerializedName("provider_name")
			var providerName: String? = null

			/**
			 * The width and height stay 0 when the JSON leaves them out.
			 */
			@SerializedName("width")
			var width: Int = 0

			@SerializedName("height")
			var height: Int = 0
		}

		/**
		 * start and end are character offsets into the owning Text.text and are passed straight to
		 * setSpan as the range.
		 */
		class Span : Serializable {
			@SerializedName("type")
			var type: String? = null
			@SerializedName("start")
			var start: Int = 0
			@SerializedName("end")
			var end: Int = 0
			@SerializedName("data")
			var data: Data? = null

			class Data : Serializable {
				@SerializedName("type")
				var type: String? = null
				@SerializedName("uid")
				var uid: String? = null
				@SerializedName("url")
				var url: String? = null
			}
		}
	}

	class VideoImages : Serializable {
		@SerializedName("poster")
		val poster: VideoImageSource? = null

		@SerializedName("thumbnail")
		val thumbnail: VideoImageSource? = null
	}

	class VideoImageSource : Serializable {
		@SerializedName("src")
		val src: String? = null

		@SerializedName("sources")
		val sources: List<VideoImage>? = null
	}

	class VideoImage : Serializable {
		@SerializedName("src")
		val src: String? = null

		@SerializedName("width")
		val width: Int = 0

		@SerializedName("height")
		val height: Int = 0
	}

	class Photo : Serializable {
		@SerializedName("dimensions")
		val dimensions: Dimensions? = null

		@SerializedName("url")
		val url: String? = null

		@SerializedName("copyright")
		val copyright: String? = null

		class Dimensions : Serializable {
			@SerializedName("width")
			val width: Int = 0

			@SerializedName("height")
			val height: Int = 0
		}
	}

	class Text : Serializable {
		@SerializedName("type")
		var type: String? = null

		@SerializedName("text")
		var text: String? = null

		@SerializedName("spans")
		var spans: List<Slice.Span>? = null

		@SerializedName("oembed")
		var embed: Slice.Embed? = null

		/**
		 * Null or empty text short-circuits to an empty result, so no span or header is applied.
		 * Inline spans go on before the header step because the list-item branch copies the text
		 * into a new builder. The spans have to be present by then to be carried over.
		 */
		fun toSpannable(ignoreHeaderType: Boolean = false, isInStadia: Boolean = false): Spannable {
			if (text.isNullOrEmpty()) {
				return SpannableString("")
			}
			val spannableText = SpannableString(text!!)

			spans?.forEach {
				addSpan(spannableText, it.start, it.end, it.type, it.data)
			}

			return when {
				ignoreHeaderType -> {
					spannableText
				}
				else -> {
					formatHeaderType(spannableText, type, isInStadia)
				}
			}
		}

		private fun addSpan(spannableStringText: Spannable, start: Int, end: Int, spanType: String?, data: Slice.Span.Data?): Spannable {
			// Only these two bounds are checked; a span reaching past the text, such as end 7 on a
			// 5-character text, is skipped instead of letting setSpan throw.
			if (start < 0 || end > spannableStringText.length) {
				return spannableStringText
			}

			when (spanType) {
				SPAN_TYPE_BOLD -> {
					spannableStringText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				SPAN_TYPE_ITALIC -> {
					spannableStringText.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				SPAN_TYPE_LINK -> {
					val url = when {
						data?.type == SPAN_TYPE_POI -> "rg://map/${data.uid}"
						else -> data?.url?.replace("https://rg:", "rg:")
					}
					url?.let {
						spannableStringText.setSpan(object : URLSpan(it) {
							override fun onClick(widget: View) {
								// Links that NavigationUtils.isRgScheme accepts are resolved to an
								// intent and started in-app, and a null intent makes the tap do
								// nothing. Any other link falls back to URLSpan's default
								// handling, which opens the URL with an ACTION_VIEW intent.
								when {
									NavigationUtils.isRgScheme(it) -> {
										val intent = NavigationUtils.getIntentForUri(widget.context, Uri.parse(it), null)
										intent?.run {
											widget.context.startActivity(intent)
										}
									}
									else -> {
										super.onClick(widget)
									}
								}
							}
						}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					}
				}
				else -> {
					// do nothing, do not support other types
				}
			}

			return spannableStringText
		}

		private fun formatHeaderType(text: Spannable, type: String?, isInStadia: Boolean): Spannable {
			// One centering span is shared by every heading branch and always covers the full
			// text.
			val alignmentSpan: AlignmentSpan = object : AlignmentSpan {
				override fun getAlignment(): Layout.Alignment {
					return Layout.Alignment.ALIGN_CENTER
				}
			}

			when (type) {
				H_1 -> {
					// Passing true makes AbsoluteSizeSpan read the size in dp, so H_1 renders at
					// 29dp.
					text.setSpan(AbsoluteSizeSpan(H_1_TEXT_SIZE, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					text.setSpan(alignmentSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				H_2 -> {
					text.setSpan(AbsoluteSizeSpan(H_2_TEXT_SIZE, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					text.setSpan(alignmentSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				H_3 -> {
					text.setSpan(AbsoluteSizeSpan(H_3_TEXT_SIZE, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					text.setSpan(alignmentSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				H_4 -> {
					text.setSpan(AbsoluteSizeSpan(H_4_TEXT_SIZE, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					text.setSpan(alignmentSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				H_5 -> {
					text.setSpan(AbsoluteSizeSpan(H_5_TEXT_SIZE, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					// Heading5 always gets its size and centering, but bold and the accent color
					// only when isInStadia is false.
					if (!isInStadia) {
						val colorSpan = ForegroundColorSpan(Color.parseColor(LINK_TEXT_COLOR))
						text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
						text.setSpan(colorSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					}
					text.setSpan(alignmentSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				H_6 -> {
					text.setSpan(AbsoluteSizeSpan(H_6_TEXT_SIZE, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					text.setSpan(alignmentSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				TYPE_LIST_ITEM, TYPE_O_LIST_ITEM -> {
					// Both list kinds return a new builder prefixed with "- ", with no heading
					// styling. The append copies the existing spans, shifted two characters to the
					// right.
					return SpannableStringBuilder().append("- ").append(text)
				}
				else -> {
					// do nothing, consider this as a simple paragraph without any special style
				}
			}

			return text
		}
	}

	companion object {
		/**
		 * These strings are compared with Text.type to pick the block styling in formatHeaderType.
		 */
		const val H_1 = "heading1"
		const val H_2 = "heading2"
		const val H_3 = "heading3"
		const val H_4 = "heading4"
		const val H_5 = "heading5"
		const val H_6 = "heading6"
		const val PARAGRAPH = "paragraph"
		const val TYPE_LIST_ITEM = "list-item"
		const val TYPE_O_LIST_ITEM = "o-list-item"

		/**
		 * These are dp sizes for headings 1 to 6 and are applied with AbsoluteSizeSpan in dp mode.
		 */
		const val H_1_TEXT_SIZE = 29
		const val H_2_TEXT_SIZE = 25
		const val H_3_TEXT_SIZE = 22
		const val H_4_TEXT_SIZE = 19
		const val H_5_TEXT_SIZE = 16
		const val H_6_TEXT_SIZE = 13

		/**
		 * These are compared with Span.type in addSpan, and SPAN_TYPE_POI is compared with the
		 * link data type.
		 */
		const val SPAN_TYPE_BOLD = "strong"
		const val SPAN_TYPE_ITALIC = "em"
		const val SPAN_TYPE_LINK = "hyperlink"
		const val SPAN_TYPE_POI = "poi"
		/**
		 * This is parsed with Color.parseColor each time a heading5 outside stadia is formatted.
		 */
		private const val LINK_TEXT_COLOR = "#D7510F"
		const val BOLD_FONT_FAMILY = "rg_family_bold"
		const val EMBEDDED = "embed"
		const val DEFAULT_TEXT_SIZE = 16
		const val PROVIDER_NAME_TWITTER = "Twitter"
	}
}
