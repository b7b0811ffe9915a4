/*
 * Serializable holder for a shopping item's main image URL, which may be absent.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingMainImageData(val url: String? = null)
