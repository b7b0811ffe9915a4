/*
 * Serializable record pairing a metric name with its data points and string tags.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SeriesValue(
    val metric: String,
    val points: List<PointValue>,
    val tags: List<String>
)
