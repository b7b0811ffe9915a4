/*
 * Serializable model whose fields other than replyName and backgroundColor default to null when
 * absent from input.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Decoding throws if replyName or backgroundColor is missing; thankYou uses the serialized key
 * thankyou.
 */
@Serializable
internal data class ReplyInteractionData(
    val replyName: String,
    val backgroundMode: String? = null,
    val textColor: List<Float>? = null,
    val backgroundColor: List<Float>,
    val font: Font? = null,
    val title: String? = null,
    val placeholder: String? = null,
    val send: String? = null,
    @SerialName("thankyou")
    val thankYou: String? = null,
    val type: String? = null,
    val shape: String? = null,
    val creationDate: Long? = null
)
