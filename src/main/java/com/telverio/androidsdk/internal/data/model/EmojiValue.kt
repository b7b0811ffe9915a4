/*
 * Serializable pair of two required emoji labels, each wrapping a name.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EmojiValue(
    val emoji1: EmojiLabelValue,
    val emoji2: EmojiLabelValue,
)
