/*
 * Serializable pair of optional first and last frame strings, each null when absent.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Poster(
    val lastFrame: String? = null,
    val firstFrame: String? = null,
)
