/*
 * Serializable poll choice pairing a style string with text values; emoji values default to null
 * when absent.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PollChoice(
    val pollStyle: String,
    val textValues: TextValue,
    val emojiValues: EmojiValue? = null,
)
