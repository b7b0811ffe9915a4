/*
 * Parses a raw JSON string into UpcomingMatches using the manager's plain Gson, which lacks the
 * ContentStats deserializer, for an RxJava map.
 */
package com.galvimex.dradato.api.atos

import com.galvimex.dradato.models.matches.UpcomingMatches
import io.reactivex.functions.Function

private class UpcomingMatchesParser(private val manager: AtosApiManager) : Function<String, UpcomingMatches> {

    override fun apply(it: String) = manager.gson.fromJson(it, UpcomingMatches::class.java)

}
