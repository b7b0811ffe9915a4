/*
 * Holds single and double prize money as text, read by Gson from the "single" and "double" keys.
 */
package com.galvimex.dradato.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Prizemoney(

    @SerializedName("single")
    @Expose
    val single: String = "",
    @SerializedName("double")
    @Expose
    val double: String = ""
)
