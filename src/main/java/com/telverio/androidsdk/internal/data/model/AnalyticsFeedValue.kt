/*
 * A kotlinx.serialization data holder for one story analytics event, carrying story identifiers,
 * page and engagement counts, the event category and type, an index and title, and client details
 * such as screen, language and user agent.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys are the Kotlin property names except two: eventVersion is written as
 * "event_version" and eventWidgetWorkspaces as "storyWorkspace". When decoding, a missing
 * eventVersion falls back to "1", and a missing ctaType or cpErrorMessage falls back to null.
 */
@Serializable
internal data class AnalyticsFeedValue(
    @SerialName("event_version") val eventVersion: String = "1",
    val storyPageCount: Int,
    val storyPageEngagementCount: Int,
    val eventOwner: String,
    val storyId: String,
    val storySlug: String,
    @SerialName("storyWorkspace") val eventWidgetWorkspaces: String,
    val date: Long,
    val eventCategory: String,
    val cpIndex: Int,
    val cpTitle: String,
    val eventUrl: String,
    val cpDocumentReferrer: String,
    val cpScreenResolution: String,
    val cpScreenColor: String,
    val cpBrowserLanguage: String,
    val cpUserAgent: String,
    val hit: Boolean?,
    val eventType: String,
    val ctaType: String? = null,
    val cpErrorMessage: String? = null,
)
