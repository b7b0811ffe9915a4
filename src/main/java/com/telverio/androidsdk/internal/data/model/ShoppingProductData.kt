/*
 * Holds one shopping product decoded with kotlinx.serialization, nesting image, price and variant
 * models.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so input fields that are missing decode as null, and entries in
 * the variant list may also be null.
 */
@Serializable
data class ShoppingProductData(
    val id: String? = null,
    val description: String? = null,
    val href: String? = null,
    val mainImage: ShoppingMainImageData? = null,
    val widgetImages: List<ShoppingWidgetImages>? = null,
    val price: ShoppingPriceData? = null,
    val title: String? = null,
    val variants: List<ShoppingVariantData?>? = null,
    val link: String? = null,
    val availability: String? = null,
    val offerId: String? = null,
)
