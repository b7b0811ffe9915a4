/*
 * Holds poll interaction settings decoded with kotlinx.serialization, where any absent optional
 * key falls back to its default.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when color is missing, and the serialized choices key fills values.
 */
@Serializable
data class BinaryPollInteractionData(
    val backgroundMode: String? = null,
    val color: List<Float>,
    val title: InteractionTitle? = null,
    @SerialName("choices") val values: PollChoice? = null,
    val showPercentageAnswers: Boolean = false,
    val showTotalVotes: Boolean = false,
    val emoji: String? = null,
    val creationDate: Long? = null,
)
