/*
 * Immutable snapshot of one story: ids, publish time, media and text strings, chapter number
 * pairs, interactions, and sound, subtitle and read flags.
 */
package com.telverio.androidsdk.internal.data.model

/**
 * Callers may omit position, isRead, cropCss and maxVideosCover, which then default to 0, false,
 * null and null.
 */
data class StoryEntity(
    val id: String,
    val storyVersion: String,
    val widgetId: String,
    val analyticsId: String,
    val lastPublishDate: Long,
    val url: String,
    val title: String,
    val label: String,
    val thumbnail: String,
    val poster: String,
    val coverType: String,
    val chapters: List<Pair<Number, Number>>,
    val interactions: List<Interaction>,
    val position: Int = 0,
    val isRead: Boolean = false,
    val hasSound: Boolean,
    val hasSubtitles: Boolean,
    val cropCss: CropCssEntity? = null,
    val maxVideosCover: Int? = null,
)
