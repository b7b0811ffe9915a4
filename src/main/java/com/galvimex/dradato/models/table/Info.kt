/*
 * Gson-filled holder of a Date and a message string, each null when absent.
 */
package com.galvimex.dradato.models.table

import com.google.gson.annotations.SerializedName

class Info {
    @SerializedName("date")
    var date: Date? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set
}
