/*
 * Error body with code, message and description, each read from the key of the same name.
 */
package com.galvimex.dradato.models.hipay

import com.google.gson.annotations.SerializedName

class ErrorResponse(@SerializedName("code") val code: String,
                    @SerializedName("message") val message: String,
                    @SerializedName("description") val description: String)
