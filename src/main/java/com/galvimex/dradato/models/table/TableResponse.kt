/*
 * Gson target for a table response body: absent keys leave content, informations and generatedAt
 * null, and status and timestamp at 0.
 */
package com.galvimex.dradato.models.table

import com.google.gson.annotations.SerializedName

class TableResponse {
    @SerializedName("content")
    var content: TableContent? = null
        private set

    @SerializedName("generatedAt")
    var generatedAt: String? = null
        private set

    @SerializedName("informations")
    var informations: Info? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("timestamp")
    var timestamp: Long = 0
        private set
}
