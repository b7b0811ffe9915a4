/*
 * Serializable type and label strings, each decoding to null when absent from input.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingCtaData(
    val type: String? = null,
    val label: String? = null
)
