/*
 * Top-level Gson wrapper whose "response" key yields a TableResponse, else null.
 */
package com.galvimex.dradato.models.table

import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("response")
    var response: TableResponse? = null
        private set
}
