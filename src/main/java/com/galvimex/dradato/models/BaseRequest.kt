package com.galvimex.dradato.models

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A request body object: its fields (by their @SerializedName) are sent as JSON.
 */
interface BaseRequest {

    fun toRequestBody(): RequestBody = Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
}
