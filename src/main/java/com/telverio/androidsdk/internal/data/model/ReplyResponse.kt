/*
 * Serializable wrapper carrying a single required string value.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ReplyResponse(val value: String)
