package app.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import app.callbacks2.BlockValue
import app.callbacks2.CachingLoader
import app.callbacks2.ControllerListener
import app.callbacks2.PlaybackBrowser
import app.callbacks2.PlaybackPlayer
import app.callbacks2.RunnableDispatcher
import app.callbacks2.ServiceToken
import com.google.common.base.Preconditions
import com.galvimex.dradato.services.music.MusicService
import compat.ContextExecutors
import data.AssetLoader
import app.callbacks.LifecycleObserverAdapter
import tasks.TaggedRunnable
import util.AppVersion

class MusicConnector(context: Context?, lifecycle: Lifecycle) {

    var controllerFuture: BlockValue?
    var context: Context? = null

    init {
        this.controllerFuture = null
        this.context = context
        lifecycle.a(LifecycleObserverAdapter(this, 2))
    }

    /**
     * Hands a browser to runnable. It runs at once if the stored future has completed with one;
     * otherwise it runs when the future completes, on the main executor.
     */
    fun getControllerAsync(runnable: (PlaybackBrowser) -> Unit) {
        // With no context, no connection can be made. Any stored future is released and dropped,
        // and runnable is never called.
        if (context == null) {
            if (controllerFuture != null) {
                PlaybackPlayer.releaseFuture(controllerFuture!!)
            }
            controllerFuture = null
            return
        }
        var controller: PlaybackBrowser? = null
        if (controllerFuture != null) {
            if (controllerFuture!!.isDone && !controllerFuture!!.isCancelled) {
                // A done future whose value is null falls through to the listener path below.
                // There, the listener fires because the future is already done.
                controller = controllerFuture!!.get() as PlaybackBrowser?
            }
        }
        if (controller == null) {
            // A new connection is built only when there is no future or the stored one was
            // cancelled. A pending future is reused, so concurrent callers wait on the same
            // connection.
            if (controllerFuture == null || controllerFuture!!.isCancelled) {
                if (controllerFuture != null) {
                    PlaybackPlayer.releaseFuture(controllerFuture!!)
                }
                controllerFuture = null
                val token = ServiceToken(context!!, ComponentName(context!!, MusicService::class.java))
                val checkedContext = Preconditions.checkNotNull(context!!)
                val checkedToken = Preconditions.checkNotNull(token)
                val bundle = Bundle.EMPTY
                val listener = ControllerListener()
                val looper = AppVersion.currentLooper()
                val future = BlockValue(looper)
                var loader: CachingLoader? = null
                if (checkedToken.info.supportsLoader()) {
                    loader = CachingLoader(AssetLoader(androidx.appcompat.widget.a_2(checkedContext)))
                }
                val browser = PlaybackBrowser(checkedContext, checkedToken, bundle, listener, looper, future, loader)
                AppVersion.postOrRun(Handler(looper), TaggedRunnable(20, future, browser))
                // The future is stored before the listener is attached, so a later call finds and
                // reuses it.
                controllerFuture = future
            }
            val finalController = controllerFuture
            controllerFuture!!.addListener(
                RunnableDispatcher(this, finalController!!, runnable),
                ContextExecutors.mainExecutor(this.context!!)
            )
        } else {
            runnable.invoke(controller)
        }
    }
}
