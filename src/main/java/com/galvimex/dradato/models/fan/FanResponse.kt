/*
 * Holds a status response read by Gson: each field takes the JSON key in its annotation and stays
 * an empty string when absent.
 */
package com.galvimex.dradato.models.fan

import com.google.gson.annotations.SerializedName

class FanResponse {
    @SerializedName("status")
    val status = ""

    @SerializedName("status_user")
    val statusUser = ""

    @SerializedName("url_to_load")
    val urlToLoad = ""

    @SerializedName("url_token")
    val urlToken = ""

    @SerializedName("execution_time")
    val executionTime = ""
}
