/*
 * Gson fills the match and two ContentStats from the match, statServices and statSets keys,
 * leaving any absent one null.
 */
package com.galvimex.dradato.models.matchdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.matches.Match

class ContentMatchDetails() {
    @SerializedName("match")
    @Expose
    var match: Match? = null

    @SerializedName("statServices")
    @Expose
    var statServices: ContentStats? = null

    @SerializedName("statSets")
    @Expose
    var statSets: ContentStats? = null
}
