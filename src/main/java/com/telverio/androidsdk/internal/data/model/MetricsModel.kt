/*
 * Bundles one metric reading, its type and Long value, with app and device details.
 */
package com.telverio.androidsdk.internal.data.model

data class MetricsModel (
    val metricType: String,
    val value: Long,
    val appId: String,
    val osVersion: String,
    val sdkVersion: String,
    val brandDevice: String,
    val modelDevice: String
)
