/*
 * Models a podcast episode whose private fields Gson fills from the JSON keys named in the
 * annotations. Only isPlaying can change after creation. Equality and hashing use just id, showId
 * and seasonId, so two episodes that differ only in text or URLs count as the same.
 */
package app.podcast.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class Podcast : Serializable {

    @SerializedName("id")
    private val id: Int? = null

    @SerializedName("show_id")
    private val showId: Int? = null

    @SerializedName("season_id")
    private val seasonId: Int? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("description")
    private val description: String? = null

    @SerializedName("duration")
    private val duration: Double? = null

    @SerializedName("image_url")
    private val imageUrl: String? = null

    @SerializedName("audio_url")
    private val audioUrl: String? = null

    @SerializedName("site_url")
    private val siteUrl: String? = null

    @SerializedName("published_at")
    private val publishedAt: String? = null

    @SerializedName("author")
    private val author: String? = null

    /**
     * Not part of equals or hashCode, so flipping it does not change an episode's identity in sets
     * or maps.
     */
    var isPlaying: Boolean = false

    fun getId(): Int? {
        return id
    }

    fun getAuthor(): String? {
        return author
    }

    fun getName(): String? {
        return name
    }

    fun getDescription(): String? {
        return description
    }

    fun getDuration(): Double? {
        return duration
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getAudioUrl(): String? {
        return audioUrl
    }

    /**
     * Falls back in order: audioUrl if present, else id as text (id 42 with no URL gives "42"),
     * else an empty string.
     */
    fun getAudioUrlOrIdString(): String {
        return audioUrl ?: id?.toString() ?: ""
    }

    fun getSiteUrl(): String? {
        return siteUrl
    }

    /**
     * The pattern has no zone, so it is read in the formatter's default zone, and text after the
     * seconds is ignored. Any failure, including a missing value, returns the current time.
     */
    fun getPublishedDate(): Date {
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(publishedAt)!!
        } catch (e: Exception) {
            Date()
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Requires the exact same class, not just a Podcast subtype.
        javaClass != other?.javaClass -> false
        else -> (other as Podcast)
            .run {
                // Inside run, the bare names refer to the other podcast. Episodes whose three ids
                // are all null are equal.
                if (this@Podcast.id != id) false
                else if (this@Podcast.showId != showId) false
                else !(this@Podcast.seasonId != seasonId)
            }
    }

    override fun hashCode(): Int {
        // Null ids count as 0, matching equals. For example, ids 1, 2 and 3 give (1*31+2)*31+3 =
        // 1026.
        var result = id ?: 0
        result = 31 * result + (showId  ?: 0)
        result = 31 * result + (seasonId ?: 0)
        return result
    }

    /**
     * Lists every field except author.
     */
    override fun toString(): String {
        return "Podcast(" +
                "_id=$id, " +
                "showId=$showId, " +
                "seasonId=$seasonId, " +
                "name=$name, " +
                "description=$description, " +
                "duration=$duration, " +
                "imageUrl=$imageUrl, " +
                "audioUrl=$audioUrl, " +
                "siteUrl=$siteUrl, " +
                "publishedAt=$publishedAt, " +
                "isPlaying=$isPlaying" +
                ")"
    }


}
