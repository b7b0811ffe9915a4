/*
 * Holds story display settings (borders, spacing, labels, play icon, read handling) together with
 * a list of StoryValue entries, as one kotlinx.serialization payload.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes.
 * Only the "_id" key is mapped to a different property name; every other key must match its
 * property name exactly.
 */
@Serializable
data class StoriesResponse(
    @SerialName("_id") val id: String? = null,
    val version: String? = null,
    val showPlayButton: Boolean? = null,
    val showFeedStoryCoverAndTitle: Boolean? = null,
    val spacing: Int? = null,
    val borderColors: List<List<Int>>? = null,
    val reorderedReadStories: Boolean? = null,
    val playIcon: String? = null,
    val borderColor: List<Int>? = null,
    val enableRead: Boolean? = null,
    val borderRadius: Int? = null,
    val showLabels: Boolean? = null,
    val playerBorderRadius: Int? = null,
    val stories: List<StoryValue>? = null,
    val slotsMatched: List<String>? = null,
    val disabled: Boolean? = null,
    val maxVideosCover: Int? = null,
)
