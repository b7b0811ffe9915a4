/*
 * Serializable poll choice holding answer values, a font and colors; font may be absent from input
 * since it defaults to null.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MultiplePollChoice(
    val values: List<InteractionAnswersValue>?,
    val font: Font? = null,
    val color: List<Float?>
)
