/*
 * Error handler that replaces any failure with an empty list of food items.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.food.FoodItem

import io.reactivex.functions.Function

object FoodItemsFallback : Function<Throwable, List<FoodItem>> {
    override fun apply(it: Throwable): List<FoodItem> {
        return emptyList()
    }
}
