/*
 * Top-level match-details reply; Gson maps the JSON response object into a Response of
 * ContentMatchDetails.
 */
package com.galvimex.dradato.models.matchdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.matches.Response

class MatchDetailsResponse(@SerializedName("response")
                                 @Expose
                                 val response: Response<ContentMatchDetails>? = null)
