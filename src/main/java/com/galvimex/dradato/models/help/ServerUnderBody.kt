/*
 * Holds only the id of an under-subject referenced from a subject.
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class ServerUnderBody {

    @SerializedName("id")
    var id: String? = null
        private set
}
