/*
 * Keeps one asynchronous MediaBrowser connection to MusicService and hands the connected browser
 * to callbacks. getControllerAsync is the only path to the connection. It reuses a finished
 * future, starts a new one when none exists or the old one was cancelled, and otherwise queues the
 * callback on the main executor through RunnableDispatcher. A null context makes it release the
 * future instead. The browser property and addListener both work from the same controllerFuture
 * field.
 */
package app.player

import android.content.ComponentName
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import app.callbacks.LifecycleObserverAdapter
import app.callbacks2.RunnableDispatcher
import com.galvimex.dradato.services.music.MusicService
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

class MusicConnector(context: Context?, lifecycle: Lifecycle) {

    /**
     * Shared by browser and getControllerAsync; it is null before the first connection request and
     * after a release.
     */
    var controllerFuture: ListenableFuture<MediaBrowser>?
    var context: Context? = null

    init {
        this.controllerFuture = null
        this.context = context
        lifecycle.addObserver(LifecycleObserverAdapter(this, 2))
    }

    /**
     * The connected browser, or null while the connection is pending or after release.
     */
    val browser: MediaBrowser?
        get() = controllerFuture?.takeIf { it.isDone && !it.isCancelled }?.get()

    /**
     * Hands the browser to listener once connected, then again after each batch of player events.
     */
    fun addListener(listener: (MediaBrowser) -> Unit) {
        // Each call attaches one more Player.Listener, so registering the same callback twice
        // makes it fire twice per event batch.
        getControllerAsync { browser ->
            listener(browser)
            browser.addListener(object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) = listener(browser)
            })
        }
    }

    fun getControllerAsync(runnable: (MediaBrowser) -> Unit) {
        // With no context, any pending or connected future is released and the runnable never
        // runs.
        if (context == null) {
            if (controllerFuture != null) {
                MediaController.releaseFuture(controllerFuture!!)
            }
            controllerFuture = null
            return
        }
        var controller: MediaBrowser? = null
        if (controllerFuture != null) {
            if (controllerFuture!!.isDone && !controllerFuture!!.isCancelled) {
                controller = controllerFuture!!.get()
            }
        }
        if (controller == null) {
            // A future that is still pending is reused, so requests made before the connection
            // completes add listeners to one build instead of starting another.
            if (controllerFuture == null || controllerFuture!!.isCancelled) {
                if (controllerFuture != null) {
                    MediaController.releaseFuture(controllerFuture!!)
                }
                controllerFuture = null
                val token = SessionToken(context!!, ComponentName(context!!, MusicService::class.java))
                val future = MediaBrowser.Builder(context!!, token).buildAsync()
                controllerFuture = future
            }
            // The dispatcher gets the future captured at this point, not whatever controllerFuture
            // holds later.
            val finalController = controllerFuture
            // Callbacks queued here run on the main thread once the future completes.
            controllerFuture!!.addListener(
                RunnableDispatcher(this, finalController!!, runnable),
                ContextCompat.getMainExecutor(this.context!!)
            )
        } else {
            // Already connected: the runnable runs at once on the calling thread.
            runnable.invoke(controller)
        }
    }
}
