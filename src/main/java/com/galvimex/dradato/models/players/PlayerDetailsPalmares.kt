package com.galvimex.dradato.models.players

/** A player's details and record (prize list), loaded together for the titles page. */
class PlayerDetailsPalmares(
    val playerDetails: ContentPlayerDetails?,
    val playerPalmares: ContentPlayerPalmares?
)
