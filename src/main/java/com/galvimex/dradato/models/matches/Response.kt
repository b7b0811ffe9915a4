/*
 * Generic Gson envelope for API replies. It wraps a status code, a timestamp and an informations
 * block around a content payload of whatever type T the caller chooses.
 */
package com.galvimex.dradato.models.matches

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response<T>(
        @Expose
        @SerializedName("status") val status: Int? = 0,
        @Expose
        @SerializedName("timestamp") val timestamp: Long? = 0,
        @Expose
        @SerializedName("informations") val informations: Informations? = null,
        @Expose
        @SerializedName("content") val content: T? = null
)
