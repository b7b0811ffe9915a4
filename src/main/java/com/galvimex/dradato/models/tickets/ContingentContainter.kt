/*
 * Wraps the single Contingent found under the JSON key "data".
 */
package com.galvimex.dradato.models.tickets

import com.google.gson.annotations.SerializedName

data class ContingentContainter(@SerializedName("data") val data: Contingent)
