/*
 * Parses a raw JSON string into MatchResults with the manager's plain Gson, for use in an RxJava
 * map.
 */
package com.galvimex.dradato.api.atos

import com.galvimex.dradato.models.matches.MatchResults
import io.reactivex.functions.Function

private class LastMatchResultParser(private val manager: AtosApiManager) : Function<String, MatchResults> {

    override fun apply(it: String) = manager.gson.fromJson(it, MatchResults::class.java)

}
