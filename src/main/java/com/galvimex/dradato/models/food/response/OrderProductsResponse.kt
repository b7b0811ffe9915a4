/*
 * Reads a "products" array and adds up the tax-inclusive amounts of its items.
 */
package com.galvimex.dradato.models.food.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class OrderProductsResponse {
    @SerializedName("products")
    private val products: List<Product> = ArrayList()

    /**
     * Null amounts count as zero. For example, 2.5, null and 1.0 give 3.5, and an empty list gives
     * 0.0.
     */
    val amountWithTax: Float
        get() {
            var result = 0.0f
            products.forEach { item -> result += item.amountInclTax ?: 0.0f }
            return result
        }
}
