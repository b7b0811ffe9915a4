package com.galvimex.dradato.ui.podcasts.player.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the podcast notification's stop (dismiss or cancel): the player views hide and playback stops. */
class StopBroadcastReceiver(private val service: PodcastPlayerService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        service.callbacks.forEach { it.onPlaybackStopped() }
        service.stopPlayback()
    }
}
