/*
 * An optional id paired with an optional string value; either may be absent when decoded.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InteractionAnswersValue(
    val id: String? = null,
    val value: String? = null
)
