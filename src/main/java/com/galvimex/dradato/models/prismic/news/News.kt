/*
 * Gson-mapped news document whose nested Data holds the content fields and whose computed getters
 * add fallbacks, such as an alternate video id or the main image URL when a sized variant is
 * missing. The nested Poi travels through a Parcel, and Data with its nested classes is
 * Serializable. Every mapped field is nullable or defaults to zero or false when its key is
 * absent.
 */
package com.galvimex.dradato.models.prismic.news

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.prismic.BasePrismicModel

import java.io.Serializable

open class News : BasePrismicModel() {

    @SerializedName("data") var data: Data? = null
    var dbId: Int = 0

    var isInStadia: Boolean = false

    class Poi(@SerializedName("id") var id: String? = null,
              @SerializedName("type") var type: String? = null,
              @SerializedName("uid") var uid: String? = null) : Parcelable {
        /**
         * Reads the strings in the order writeToParcel writes them (id, type, uid), so changing
         * the order in either method swaps fields on the way back.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type)
            dest.writeString(uid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Poi> = object : Parcelable.Creator<Poi> {
                override fun createFromParcel(source: Parcel): Poi = Poi(source)
                override fun newArray(size: Int): Array<Poi?> = arrayOfNulls(size)
            }
        }
    }

    class Data : Serializable {
        @SerializedName("title") val title: List<Text>? = null
        @SerializedName("summary") var summary: String? = null
        @SerializedName("in_apps") val inApps: String? = null
        @SerializedName("image") var image: Image? = null
        @SerializedName("headline_image") var headlineImage: Image? = null
        @SerializedName("visible_in_news_feed") val isVisibleInNewsFeed: Boolean? = null
        @SerializedName("type") val type: String? = null
        @SerializedName("photos") val photos: List<Photos>? = null
        @SerializedName("video") val video: Video? = null
        @SerializedName("vms_id") val vmsId: String? = null
        @SerializedName("authors") var authors: String? = null
        @SerializedName("body") var body: List<Slice>? = null
        /**
         * The Poi class is Parcelable, so it can be written to a Parcel.
         */
        @SerializedName("poi") var poi: Poi? = null

        class Video : Serializable {
            @SerializedName("id") var id: String? = null
        }

        class Photos : Serializable {
            /**
             * Private; it is only read through getSummary.
             */
            @SerializedName("summary") private val summaryTexts: List<Text>? = null
            @SerializedName("photo") val photo: Photo? = null

            fun getSummary(): CharSequence {
                val builder = SpannableStringBuilder()
                summaryTexts?.forEach { builder.append(it.text).append("\n") }
                if (!photo?.copyright.isNullOrEmpty() && builder.toString().trim() != photo?.copyright?.trim()) {
                    builder.append(photo?.copyright)
                }
                return builder
            }
        }

        class Image : Serializable {
            @SerializedName("alt") var alt: String? = null
            @SerializedName("url") var url: String? = null
            @SerializedName("dimensions") var dimensions: Dimensions? = null
            @SerializedName("netco_square") var square: Photo? = null
            @SerializedName("netco_portrait") var portrait: Photo? = null
            @SerializedName("preview") var preview: Photo? = null

            class Dimensions : Serializable {
                // Holds the image width
                @SerializedName("width") var summary: Int = 0
                @SerializedName("height") var height: Int = 0
            }
        }
    }

    /**
     * Falls back to vmsId when the video id is null or empty; with id "" and vmsId "42" this
     * yields "42".
     */
    val videoId: String? get() = if (!data?.video?.id.isNullOrEmpty()) data?.video?.id else data?.vmsId
    /**
     * Returns data.type only when the inherited type equals VIDEO_TYPE, and otherwise an empty
     * string, never null.
     */
    val videoType: String get() = if (type == VIDEO_TYPE) data?.type ?: "" else ""

    val title get() = textListToString(data?.title)
    /**
     * Falls back to the main image URL, which can itself be null.
     */
    fun getPortraitImageUrl() = data?.image?.portrait?.url ?: getImageUrl()
    fun getSquareImageUrl() = data?.image?.square?.url ?: getImageUrl()
    fun getImageUrl() = data?.image?.url

    companion object {
        /**
         * Each redirect value matches the type constant of the same kind.
         */
        const val REDIRECT_VIDEO = "video"
        const val REDIRECT_ARTICLE = "article"
        const val REDIRECT_PHOTO_GALLERY = "photo-gallery"

        const val NEWS_TYPE = "article"
        const val VIDEO_TYPE = "video"
        const val PHOTO_TYPE = "photo-gallery"
        const val EMBEDDED = "embed"
        const val PARAGRAPH = "paragraph"

        const val YES = "yes"
        const val NO = "no"
    }

}
