/*
 * Gson-filled pair of day and tournament status strings, each null when its key is absent.
 */
package com.galvimex.dradato.models.table

import com.google.gson.annotations.SerializedName

class Date {
    @SerializedName("day")
    var day: String? = null
        private set

    @SerializedName("statusTournament")
    var statusTournament: String? = null
        private set
}
