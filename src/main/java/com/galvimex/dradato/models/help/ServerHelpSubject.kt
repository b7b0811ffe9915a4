/*
 * Gson model for a help subject whose content sits under "data".
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class ServerHelpSubject {

    @SerializedName("data")
    var data: ServerSubjectBody? = null
            private set
}
