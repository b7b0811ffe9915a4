/*
 * Holds one shopping variant decoded from JSON, nesting price, image and selected-option models.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to their null defaults, the JSON key _id fills id, and selectedOptions
 * entries may themselves be null.
 */
@Serializable
data class ShoppingVariantData(
    @SerialName("_id") val id: String? = null,
    val availability: String? = null,
    val price: ShoppingPriceData? = null,
    val widgetImages: List<ShoppingWidgetImages>? = null,
    val selectedOptions: List<ShoppingSelectedOptions?>? = null,
    val offerId: String? = null,
)
