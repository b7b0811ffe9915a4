/*
 * Turns a parsed Players response into a list of PlayerImpl, one per raw entry and in response
 * order; a missing response, content or player list gives an empty list.
 */
package com.galvimex.dradato.api.atos

import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.models.players.Players
import io.reactivex.functions.Function

private object PlayersListMapper : Function<Players, List<PlayerImpl>> {
    override fun apply(it: Players): List<PlayerImpl> {
        return mutableListOf<PlayerImpl>().apply {
            it.response?.content?.players.orEmpty().forEach { playerAux ->
                add(PlayerImpl(playerAux))
            }
        }

    }
}
