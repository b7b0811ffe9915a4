/*
 * Turns broadcasts sent from the notification's buttons into calls on PlayService. One lazily
 * built receiver listens for PLAYER_ACTION and reads the command from the "message" extra.
 * register must be called before unregister, because Android throws when unregistering a receiver
 * that isn't registered.
 */
package com.galvimex.dradato.services.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class PlayServiceBroadcastDelegate(private val service: PlayService) {

    companion object {

        const val PLAYER_ACTION = "com.galvimex.androlandgarros.HANDLE_PLAY_SERVICE"
        const val PLAYER_MESSAGE_EXTRA = "message"

        const val COMMAND_RESUME = "RESUME"
        const val COMMAND_PAUSE = "PAUSE"
        const val COMMAND_DISMISS = "DISMISS"
        const val COMMAND_CLOSE = "CLOSE"
    }

    /**
     * Lazy, so register and unregister always act on the same receiver instance.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val message = intent.getStringExtra(
                    PLAYER_MESSAGE_EXTRA
                )
                // A missing extra or an unknown command is ignored.
                message?.let {
                    when (it) {
                        COMMAND_RESUME -> {
                            service.requireResume()
                        }

                        COMMAND_PAUSE -> {
                            service.requirePause()
                        }

                        // Swiping the notification away (DISMISS) and pressing close both shut the
                        // player.
                        COMMAND_DISMISS,
                        COMMAND_CLOSE -> {
                            service.requireClose()
                        }
                    }
                }
            }
        }
    }

    fun register() {
        service.registerReceiver(receiver, IntentFilter(PLAYER_ACTION))
    }

    fun unregister() {
        service.unregisterReceiver(receiver)
    }
}
