/*
 * Wraps one required string as a kotlinx-serializable label value.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

/**
 * Text has no default, so decoding input that lacks it fails.
 */
@Serializable
data class TextLabelValue(
    val text: String
)
