/*
 * Serializable quiz payload: display settings, title, answers and correct answer id.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only color lacks a default, so decoding requires it.
 */
@Serializable
data class QuizzesInteractionData(
    val backgroundMode: String? = null,
    val color: List<Float?>,
    val title: InteractionTitle? = null,
    @SerialName("answers") val values: QuizzesInteractionAnswers? = null,
    val idCorrectAnswer: String? = null,
    val creationDate: Long? = null
)
