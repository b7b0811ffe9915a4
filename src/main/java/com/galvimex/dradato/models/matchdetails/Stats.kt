/*
 * One stat row: a label, a best value and values for A and B, all strings defaulting to empty.
 */
package com.galvimex.dradato.models.matchdetails

import com.google.gson.annotations.SerializedName

class Stats() {
    @SerializedName("label")
    val label: String? = ""

    @SerializedName("best")
    val best: String? = ""

    @SerializedName("A")
    val a: String? = ""

    @SerializedName("B")
    val b: String? = ""
}
