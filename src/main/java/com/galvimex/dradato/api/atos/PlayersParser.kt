/*
 * Parses a raw JSON string into Players with the manager's plain Gson, for use in an RxJava map.
 */
package com.galvimex.dradato.api.atos

import com.galvimex.dradato.models.players.Players
import io.reactivex.functions.Function

private class PlayersParser(private val manager: AtosApiManager) : Function<String, Players> {

    override fun apply(it: String) = manager.gson.fromJson(it, Players::class.java)

}
