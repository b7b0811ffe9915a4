/*
 * Serializable option entry holding position, selection flag, mutable count and response text.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OptionResponse(
    val index: Int,
    val selected: Boolean,
    var count: Int,
    val response: String,
)
