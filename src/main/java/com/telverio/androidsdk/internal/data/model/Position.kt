/*
 * Serializable box of left, top, width and height floats, with rotation left null when omitted.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Position(
    val height: Float,
    val left: Float,
    val top: Float,
    val width: Float,
    val rotation: Float? = null,
)
