/*
 * Wraps one widget image URL, and a missing url key decodes to null.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingWidgetImages(
    val url: String? = null,
)
