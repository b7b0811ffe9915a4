/*
 * JSON-mapped ticket point of interest. Every field has a default, so Kotlin generates a
 * no-argument constructor, and any key absent from the JSON keeps its empty string or 0. Latitude
 * and longitude stay strings.
 */
package com.galvimex.dradato.models.tickets

import com.google.gson.annotations.SerializedName

data class PoiTicket(
    @SerializedName("id") val id: String = "",
    @SerializedName("ref") val ref: String = "",
    @SerializedName("titrefr") val titrefr: String = "",
    @SerializedName("titreen") val titreen: String = "",
    @SerializedName("filtre") val filtre: String = "",
    @SerializedName("latitude") val latitude: String = "",
    @SerializedName("longitude") val longitude: String = "",
    @SerializedName("escalier") val escalier: Int = 0,
    @SerializedName("court") val court: String = ""
)
