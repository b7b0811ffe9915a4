package app.callbacks

import android.os.Handler

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.toolbar.model.SwitchedAction
import androidx.media3.session.MediaController
import app.player.MusicConnector
import playerdetails.PlayerDetailsSubscriber
import viewmodel.StateStoreViewModel
import app.draws.ViewUpdateAction


/**
 * owner's expected type depends on kind. A mismatched pair throws ClassCastException in the first
 * callback that casts it.
 */
class LifecycleObserverAdapter(
    val owner: Any?,
    val kind: Int
) : DefaultLifecycleObserver {

    /**
     * No kind acts on start.
     */
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            4, 5, 6, 7, 8, 9 -> {}

        }

    }

    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {
                (this.owner as ViewUpdateAction).invoke()
            }
            5 -> {
                (this.owner as StateStoreViewModel).refresh()
            }
            6 -> {
                (this.owner as SwitchedAction).invoke()
            }
            7 -> {}
            8 -> {
                (this.owner as SwitchedAction).invoke()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {
                val d = (this.owner as PlayerDetailsSubscriber).subscription
                if (d != null) {
                    d.dispose()
                }
            }
            2 -> {
                (this.owner as MusicConnector).also { connector ->
                    connector.context = null
                    connector.controllerFuture?.let { MediaController.releaseFuture(it) }
                    connector.controllerFuture = null
                }
            }
            else -> {}
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    /**
     * Kind 3 disposes the subscription made by start() in onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            // Passing null removes every pending callback and message on this handler.
            7 -> {
                (this.owner as Handler).removeCallbacksAndMessages(null)
            }
            8 -> {}
            9 -> {}
        }
    }
}
