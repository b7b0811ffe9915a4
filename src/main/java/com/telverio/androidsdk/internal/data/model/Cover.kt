/*
 * Serializable cover model: the JSON keys "url" and "types" fill thumbnail and type, and absent
 * fields stay null.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Cover(
    @SerialName("url")
    val thumbnail: String? = null,
    @SerialName("types")
    val type: List<String>? = null,

    val cropCss: CropCss? = null
)
