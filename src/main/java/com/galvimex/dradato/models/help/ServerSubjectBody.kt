/*
 * Body of a help subject: its title and references to its under-subjects by id.
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class ServerSubjectBody {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("under_subjects")
    var underSubjects: List<ServerUnder>? = null
        private set
}
