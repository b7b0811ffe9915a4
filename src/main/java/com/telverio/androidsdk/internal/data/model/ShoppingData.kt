/*
 * Holds a shopping configuration, including nested CTA and product entries, as an immutable
 * kotlinx.serialization model.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error; color lists default to empty
 * and the rest to null.
 */
@Serializable
data class ShoppingData(
    val backgroundMode: String? = null,
    val color: List<Int>? = emptyList(),
    val cta: ShoppingCtaData? = null,
    val shape: String? = null,
    val showDescription: Boolean? = null,
    val startIcon: String? = null,
    val showIcon: Boolean? = null,
    val showPrice: Boolean? = null,
    val showSalePrice: Boolean? = null,
    val products: List<ShoppingProductData?>? = null,
    val textColor: List<Int>? = emptyList(),
)
