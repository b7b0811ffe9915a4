package com.galvimex.dradato.ui.main.players

import com.galvimex.dradato.models.players.PlayerImpl

/** PlayerImpl's favorite flag and ranking label (its getRanking_2) under the property names this package reads. */
internal val PlayerImpl.isFavorite: Boolean get() = isFavorite()
internal val PlayerImpl.ranking_2: String get() = getRanking()
