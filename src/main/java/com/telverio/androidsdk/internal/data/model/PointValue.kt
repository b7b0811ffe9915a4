/*
 * Serializable pair of a Long timestamp and a Long value.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PointValue(
    val timestamp: Long,
    val value: Long,
)
