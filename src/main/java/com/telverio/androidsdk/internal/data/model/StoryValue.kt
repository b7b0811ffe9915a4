package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing a single story.
 *
 * @param id Unique identifier for the story.
 * @param lastPublishDate Timestamp for when the story was last published.
 * @param title Optional title of the story.
 * @param url Optional URL associated with the story.
 * @param coverObjects Optional cover of the story.
 * @param postersPath Optional poster of the story.
 * @param containersLabel Optional label for story containers.
 * @param chapters List of chapters in the story.
 * @param interactions List of interactions in the story.
 * @param hasSound Indicates if the story has sound.
 * @param hasSubtitles Indicates if the story has subtitles.
 * @param version Version of the story.
 */
@Serializable
data class StoryValue(
    @SerialName("_id") val id: String,
    val lastPublishDate: Long,
    val title: String? = null,
    val url: String? = null,
    val coverObjects: Cover? = null,
    val postersPath: Poster? = null,
    val containersLabel: String? = null,
    val chapters: List<Chapter>? = null,
    val interactions: List<Interaction>? = null,
    val hasSound: Boolean? = null,
    val hasSubtitles: Boolean? = null,
    val version: String? = null
)
