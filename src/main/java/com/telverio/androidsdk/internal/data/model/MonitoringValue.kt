/*
 * Serializable wrapper for a list of SeriesValue entries, encoded under the name series.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MonitoringValue(
    @SerialName("series")
    val seriesValue: List<SeriesValue>
)
