/*
 * Adapter item wrapping one PlayerImpl, reporting TYPE_PLAYER as its type.
 */
package com.galvimex.dradato.ui.main.players

import com.galvimex.dradato.models.players.PlayerImpl

class PlayerItem(
    val player: PlayerImpl
) : PlayersAdapterItem(TYPE_PLAYER)
