/*
 * Gson model holding two lists, read from the keys "simple" and "double", using the element types
 * as declared. Both lists are empty by default.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.SerializedName

data class Chelem(
        @SerializedName("simple")
        val simple: List<Simple> = emptyList(),
        @SerializedName("double")
        val double: List<Double> = emptyList()
)
