package com.telverio.androidsdk.internal.data.model

/**
 * Data class representing a story with an alias.
 *
 * This class holds a story's ID and its associated alias ID.
 *
 * @param storyId The unique identifier of the story.
 * @param aliasId The unique identifier of the alias associated with the story.
 */
data class StoryWithAlias(
    val storyId: String,
    val aliasId: String
)
