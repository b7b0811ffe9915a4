/*
 * Wraps a matches response and adds two checks over its courts.
 */
package com.galvimex.dradato.models.matches

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum

class MatchResults(@Expose
                   @SerializedName("response")
                   val response: Response<ContentMatchResults>? = null
) : BaseMatchesFeed() {
    /**
     * True when any court has at least one match; a missing response, content or courts list gives
     * false.
     */
    val hasMatches
        get() = response?.content?.courts?.any { it.matches.isNotEmpty() } ?: false

    /**
     * Same walk, but a match counts only if its status equals the FINISHED code.
     */
    val hasFinishedMatches
        get() = response?.content?.courts?.any { it.matches.any { it.status == MatchStatusEnum.FINISHED.code } }
                ?: false
}
