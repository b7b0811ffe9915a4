/*
 * Holds the poll's content and settings; color is the only property without a default, so decoding
 * fails unless its key is present, while other absent keys take null or false.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MultiplePollInteractionData(
    val backgroundMode: String? = null,
    val color: List<Float?>,
    val title: InteractionTitle? = null,
    val choices: MultiplePollChoice? = null,
    val showPercentageAnswers: Boolean = false,
    val showTotalVotes: Boolean? = false,
    val creationDate: Long? = null
)
