/*
 * Serializable quiz answer set; values and color have no defaults, so decoding requires both
 * fields.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class QuizzesInteractionAnswers (
    val values: List<InteractionAnswersValue?>,
    val font: Font? = null,
    val color: List<Float?>
)
