/*
 * Serializable start and end times; each defaults to null when omitted from input.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Timing(
    val start: Float? = null,
    val end: Float? = null
)
