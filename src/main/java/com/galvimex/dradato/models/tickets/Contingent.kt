/*
 * Immutable contingent read from the JSON keys "id" and "label".
 */
package com.galvimex.dradato.models.tickets

import com.google.gson.annotations.SerializedName

data class Contingent(@SerializedName("id")val contingentId: String, @SerializedName("label") val label: String)
