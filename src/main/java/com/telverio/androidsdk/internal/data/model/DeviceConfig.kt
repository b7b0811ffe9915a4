/*
 * Holds app and device details as one value of read-only fields; batteryLevel alone is nullable.
 */
package com.telverio.androidsdk.internal.data.model

internal data class DeviceConfig(
    val applicationId: String,
    val appName: String,
    val appVersion: String,
    val deviceType: String,
    val screenColor: String,
    val pixelRatio: Float,
    val network: String,
    val batteryLevel: Double?,
)
