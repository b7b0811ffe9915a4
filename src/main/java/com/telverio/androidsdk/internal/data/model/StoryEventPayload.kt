/*
 * Carries a story's viewing state for an event: position, chapters, start times, progress and
 * extra payload entries.
 */
package com.telverio.androidsdk.internal.data.model

/**
 * Chapter fields default to null and the rest to zero or an empty map, so only id is required.
 */
data class StoryEventPayload(
    val id: String,
    val currentPosition: Int = 0,
    val currentChapter: Int? = null,
    val previousChapter: Int? = null,
    val startViewingTime: Long = 0L,
    val startChapterViewingTime: Long = 0L,
    val progressStory: Double = 0.0,
    val progressChapter: Double = 0.0,
    val payload: Map<String, Any> = emptyMap(),
)
