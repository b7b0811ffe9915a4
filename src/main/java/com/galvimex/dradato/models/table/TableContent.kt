/*
 * Gson-filled round table, with currentRound 0 and rounds empty when their keys are absent.
 */
package com.galvimex.dradato.models.table

import com.google.gson.annotations.SerializedName

class TableContent {
    @SerializedName("currentRound")
    var currentRound: Int = 0
        private set

    @SerializedName("rounds")
    val rounds: List<Round> = emptyList()
}
