/*
 * Content of an under-subject: its title and the list of question models it contains.
 */
package com.galvimex.dradato.models.help

import com.google.gson.annotations.SerializedName

class ServerUnderSubjectBody {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("questions")
    var questions: List<ServerQuestion>? = null
        private set
}
