package com.galvimex.dradato.ui.main.playerdatails

import com.galvimex.dradato.models.players.PlayerImpl

/** PlayerImpl's favorite flag under the property name this package reads. */
internal val PlayerImpl.isFavorite: Boolean get() = isFavorite()
