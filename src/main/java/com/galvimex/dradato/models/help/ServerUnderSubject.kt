/*
 * Gson model of a fetched under-subject: its id plus the title and questions under "data".
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class ServerUnderSubject {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("data")
    var data: ServerUnderSubjectBody? = null
        private set
}
