/*
 * Wraps one entry of the "under_subjects" list, holding its "under_subject" object.
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class ServerUnder {

    @SerializedName("under_subject")
    var underSubject: ServerUnderBody? = null
        private set
}
