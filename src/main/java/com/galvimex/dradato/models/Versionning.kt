/*
 * Gson model of an app version check that maps the raw status code to an update level.
 */
package com.galvimex.dradato.models

import com.google.gson.annotations.SerializedName

data class Versionning(@SerializedName("status") private val status: String? = null,
                       @SerializedName("message") val message: String? = null,
                       @SerializedName("url") val url: String? = null,
                       @SerializedName("description") val description: String? = null) {
    private val UPDATE_MANDATORY = "M"
    private val UPDATE_OPTIONAL = "O"
    private val UPDATE_NONE = "N" // No update needed.

    enum class UpdateStatus {
        UP_TO_DATE, // No update needed
        SOFT, // Optional update
        FORCE_UPDATE // Mandatory update
    }

    /**
     * Only "M" gives FORCE_UPDATE and "O" gives SOFT; "N", null or any other code falls to
     * UP_TO_DATE, so for example "X" means no update.
     */
    val updateStatus: UpdateStatus
        get() = when (status) {
            UPDATE_MANDATORY -> UpdateStatus.FORCE_UPDATE
            UPDATE_OPTIONAL -> UpdateStatus.SOFT
            else -> UpdateStatus.UP_TO_DATE
        }
}
