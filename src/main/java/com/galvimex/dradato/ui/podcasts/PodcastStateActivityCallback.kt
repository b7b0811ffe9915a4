package com.galvimex.dradato.ui.podcasts

import playerstate.PlayerState

/** Implemented by an activity that shows which podcast plays (the player fragment reports to it). */
interface PodcastStateActivityCallback {
    fun onPlayerStateChanged(state: PlayerState)
}
