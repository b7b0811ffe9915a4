/*
 * Generic envelope whose "results" array Gson parses into a list of T.
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class SimpleResponse<T> {

    @SerializedName("results")
    var results: List<T>? = null
        private set
}
