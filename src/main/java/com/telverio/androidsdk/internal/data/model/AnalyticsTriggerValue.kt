/*
 * Holds the fields of one analytics event for kotlinx.serialization: widget identity, page and
 * screen details, a timestamp, a hit flag and an optional target URL; only eventVersion gets a
 * different wire name, event_version.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only eventVersion and cpGoToUrl have defaults, so only they may be missing when decoding.
 */
@Serializable
data class AnalyticsTriggerValue(
    @SerialName("event_version")
    val eventVersion: String = "1",
    val eventOwner: String,
    val cpWidgetAlias: String,
    val cpWidgetType: String,
    val cpWidgetVersion: String,
    val eventWidgetWorkspaces: List<String>,
    val date: Long,
    val eventCategory: String,
    val cpTitle: String,
    val eventUrl: String,
    val cpBaseUrl: String,
    val cpScreenResolution: String,
    val cpScreenColor: String,
    val cpBrowserLanguage: String,
    val cpUserAgent: String,
    val hit: Boolean,
    val eventType: String,
    val cpGoToUrl: String? = null
)
