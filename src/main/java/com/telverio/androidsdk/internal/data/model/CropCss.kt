/*
 * Holds CSS crop values decoded from JSON, with hyphenated keys like "transform-origin" mapped to
 * camelCase properties; missing keys stay null.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CropCss(
    val transform: String? = null,
    @SerialName("transform-origin")
    val transformOrigin: String? = null,
    @SerialName("object-position")
    val objectPosition: String? = null
)
