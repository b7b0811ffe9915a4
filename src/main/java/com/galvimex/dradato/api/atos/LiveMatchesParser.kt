/*
 * Parses a raw JSON string into LiveMatches with the manager's plain Gson, for use in an RxJava
 * map.
 */
package com.galvimex.dradato.api.atos

import com.galvimex.dradato.models.matches.LiveMatches
import io.reactivex.functions.Function

private class LiveMatchesParser(private val manager: AtosApiManager) : Function<String, LiveMatches> {

    override fun apply(it: String) = manager.gson.fromJson(it, LiveMatches::class.java)

}
