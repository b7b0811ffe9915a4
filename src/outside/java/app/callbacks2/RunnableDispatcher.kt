package app.callbacks2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.collections.ArrayUtils
import app.concurrent.Releasable
import app.crash2.CrashShield
import app.downloads.DownloadTask
import app.events.AccessTokenAppId
import app.events.AppEvent
import app.events.AppEventQueue
import app.events.AppEventRequest
import app.events.EventLogger
import app.events.ImageLoader
import app.fonts.FontCallback
import app.functions.ResultCallback
import app.graph.Callback
import app.graph.GraphRequest
import app.graph.GraphResponse
import app.graph.RequestBatch
import app.graph.SettingsProvider
import app.loading.MediaItemLoader
import app.loading.MediaItemRequest
import app.loading.MediaItemSource
import androidx.media3.common.util.Log
import app.mapping.EventMapper
import app.media.ComponentInfo
import app.media.StoryRepository
import app.player.MusicConnector
import androidx.core.provider.FontRequest
import app.serialization.EventSerializer
import app.storage.EventStore
import app.storage.FlushTask
import app.toolbar.model.EventDispatcher
import app.tracking.EventTracker
import androidx.work.impl.WorkManagerImpl
import app.work.WorkerHolder
import app.workers.FontRequestWorker
import analytics.PreferencesManager
import analytics2.DidomiEvent
import analytics2.DidomiEventRecord
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.ListenableFuture
import com.galvimex.dradato.ui.main.MainActivity
import com.telnotec.sdk.TelnoTec
import io.didomi.sdk.e7
import io.didomi.sdk.eg_2
import io.didomi.sdk.events.Event
import io.didomi.sdk.jg_2
import io.didomi.sdk.kj
import io.didomi.sdk.lk_2
import io.didomi.sdk.ph
import io.didomi.sdk.pm_2
import io.didomi.sdk.sk_2
import io.didomi.sdk.t6_2
import io.didomi.sdk.uf_2
import io.didomi.sdk.vm_2
import io.didomi.sdk.xf_2
import io.didomi.sdk.yi_2
import java.util.concurrent.TimeUnit

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class RunnableDispatcher : Runnable {

    /**
     * Each kind expects fixed types for target and argument; a mismatch throws ClassCastException
     * when run.
     */
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Always uses kind 7. Only the future and the callback are kept; the connector is not stored.
     */
    constructor(connector: MusicConnector, target: ListenableFuture<*>, argument: ResultCallback) {
        this.kind = 7

        this.target = target

        this.argument = argument
    }

    /**
     * Queues the event for its app id, then flushes now or schedules a flush. Nothing is queued
     * while CrashShield has AppEventQueue disabled, and any throwable goes to CrashShield.
     */
    private fun scheduleAppIdFlush() {
        val accessTokenAppId = target as AccessTokenAppId
        val event = argument as AppEvent
        if (CrashShield.isTracked(AppEventQueue::class.java)) return
        try {
            val collection = AppEventQueue.appEventCollection
            // Looking up the state and adding to it happen under the collection's lock, so other
            // users of the collection never see a half-done add. A null state drops the event.
            synchronized(collection) {
                val state = collection.getState(accessTokenAppId)
                state?.addEvent(event)
            }
            val isDebug = EventLogger.logTag
            // Outside flush mode 2, a backlog over 100 triggers an immediate flush. For example,
            // 101 pending events flush now, while 100 only wait for the timer. Mode 2 only ever
            // uses the timer.
            if (SettingsProvider.getFlushMode() != 2) {
                if (AppEventQueue.appEventCollection.getEventCount() > 100) {
                    AppEventQueue.flush(5)
                } else if (AppEventQueue.scheduledFlush == null) {
                    AppEventQueue.scheduledFlush =
                        AppEventQueue.executor.schedule(AppEventQueue.flushRunnable, 15, TimeUnit.SECONDS)
                }
            } else if (AppEventQueue.scheduledFlush == null) {
                AppEventQueue.scheduledFlush =
                    AppEventQueue.executor.schedule(AppEventQueue.flushRunnable, 15, TimeUnit.SECONDS)
            }
        } catch (th: Throwable) {
            CrashShield.reportCrash(AppEventQueue::class.java, th)
        }
    }

    /**
     * Any kind not listed, 29 or above or negative, takes the last branch and expects an app id
     * and an event request.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val binder = target as MediaSessionBinder
                val incoming = argument as Intent
                // With no current controller, a fallback identity is built from the intent's
                // component package, or from the session service name when the intent has no
                // component.
                val callerIdentity = binder.getCurrentController() ?: run {
                    val pkg = incoming.component?.packageName ?: "androidx.media3.session.MediaSessionService"
                    AnalyticsTracker(ComponentInfo(pkg, -1, -1), 1009002300, 8, false, null, Bundle.EMPTY)
                }
                if (!binder.handleMediaButtonIntent(callerIdentity, incoming)) {
                    Log.w("MSessionService", "Ignored unrecognized media button intent.")
                }
                return
            }
            1 -> {
                val bridge = target as SessionCallbackBridge
                val command = argument as SessionCommand
                // findRecord must return a record for this command. A null result throws.
                bridge.findRecord(command).command = command
                return
            }
            2 -> {
                val sessionHolder = target as SessionHolder
                val binder = argument as ControllerBinder
                val sessionImpl = sessionHolder.connections
                val controller = sessionImpl.findController(binder.asBinder())
                // The controller may already be gone, in which case nothing is disconnected.
                if (controller != null) sessionImpl.disconnectController(controller)
                return
            }
            3 -> {
                val sessionHolder = target as SessionHolder
                val callerIdentity = argument as AnalyticsTracker
                sessionHolder.connections.connectController(callerIdentity)
                return
            }
            4 -> {
                val worker = target as FontRequestWorker
                val fontRequest = argument as FontRequest
                val caller = worker.manager
                // The font request is only acquired while the manager has active users and the
                // worker is unreleased; otherwise it is dropped. The worker joins the pending list
                // only after a successful acquire.
                if (caller.activeCount != 0 && !worker.isReleased) {
                    worker.session = caller.acquire(
                        Preconditions.checkNotNull(caller.looper),
                        worker.dispatcher,
                        fontRequest,
                        false
                    )
                    caller.pending.add(worker)
                }
                return
            }
            5 -> {
                val loader = target as MediaItemLoader
                val request = argument as MediaItemRequest
                val manager = loader.source.delegate as MediaItemSource
                // The request's uri must already be tracked. A missing entry casts null to a
                // non-null type and throws.
                val task = manager.tracker.itemsByUri.get(request.uri) as DownloadTask
                task.refresh(true)
                return
            }
            6 -> {
                PlayerView.a(target as PlayerView, argument as Bitmap)
                return
            }
            7 -> {
                val future = target as ListenableFuture<*>
                val continuation = argument as ResultCallback
                // Only a finished, uncancelled future is read, so get() never blocks here. A
                // future that failed rethrows from get() as ExecutionException.
                val result = if (future.isDone && !future.isCancelled()) {
                    future.get() as FutureResult
                } else {
                    null
                }
                // The callback is skipped when the future is unfinished, cancelled, or yields
                // null.
                if (result != null) {
                    continuation.invoke(result)
                }
                return
            }
            8 -> {
                val font = target as FontCallback
                val typeface = argument as Typeface
                font.onFontRetrieved(typeface)
                return
            }
            9 -> {
                val allow = target as DownloadTask
                val changeId = argument as Uri
                // The pending flag is cleared before starting the download.
                allow.isPending = false
                allow.start(changeId)
                return
            }
            10 -> {
                val didomi = target as EventDispatcher
                val events = argument as Array<DidomiEvent>
                val eventList = ArrayUtils.toList(events)
                @Suppress("UNCHECKED_CAST")
                val toSave = (didomi.mapper as EventMapper).mapEvents(eventList) as Collection<DidomiEvent>
                val tracker = didomi.tracker as EventTracker
                for (event in toSave) {
                    val transformed = (tracker.serializer as EventSerializer).serialize(event)
                    // Each record is stamped with the time it is saved, so events in one batch can
                    // differ by a few milliseconds.
                    val record = DidomiEventRecord(transformed, System.currentTimeMillis(), null, false)
                    (tracker.store as EventStore).saveEvent(record)
                }
                val configProvider = didomi.configProvider as ConfigProvider
                (didomi.onComplete as FlushTask).run()
                return
            }
            11 -> {
                val callbacks = target as ArrayList<*>
                val batch = argument as RequestBatch
                var index = 0
                // The size is read once, so the list must not change while the loop runs.
                val size1 = callbacks.size
                while (index < size1) {
                    val element = callbacks.get(index) as Pair<*, *>
                    val request = element.first
                    val response = element.second
                    (request as GraphRequest).handleResponse(response as GraphResponse)
                    index++
                }
                // All responses are delivered to their requests before any batch callback runs.
                var j = 0
                val callbacks2 = batch.callbacks
                val size2 = callbacks2.size
                while (j < size2) {
                    val callback = callbacks2.get(j) as Callback
                    callback.action.run()
                    j++
                }
                return
            }
            12 -> {
                val activity = target as MainActivity
                val prefs = argument as PreferencesManager
                val context = MainActivity.DEFAULT_VALUE
                // A destroyed activity leaves consent, subscription and the preference untouched.
                if (activity.isDestroyed) {
                    return
                }
                // Consent is granted before subscribing. The preference is written only after both
                // calls return.
                TelnoTec.setUserConsent(true)
                TelnoTec.subscribeToNotifications()
                prefs.setBooleanPreference("pref_user_choice_native_notification_enabled", true)
                return
            }
            13 -> {
                e7.b(target as e7, argument as Event)
                return
            }
            14 -> {
                eg_2.v(target as RecyclerView, argument as eg_2)
                return
            }
            15 -> {
                val container = target as t6_2
                val theme = argument as String
                jg_2.d(container, theme)
                return
            }
            16 -> {
                kj.v(target as RecyclerView, argument as kj)
                return
            }
            17 -> {
                lk_2.w(target as RecyclerView, argument as lk_2)
                return
            }
            18 -> {
                ph.w(target as RecyclerView, argument as ph)
                return
            }
            19 -> {
                val container = target as android.view.View
                val viewModel = argument as io.didomi.sdk.a_2
                pm_2.d(container, viewModel)
                return
            }
            20 -> {
                val view = target as TextView
                val drawable = argument as GradientDrawable
                sk_2.b(view, drawable)
                return
            }
            21 -> {
                uf_2.v(target as RecyclerView, argument as uf_2)
                return
            }
            22 -> {
                val webView = target as android.webkit.WebView
                val url = argument as String
                vm_2.b(webView, url)
                return
            }
            23 -> {
                xf_2.v(target as RecyclerView, argument as xf_2)
                return
            }
            24 -> {
                val container = target as android.view.View
                val viewModel = argument as io.didomi.sdk.q3_2
                yi_2.v(container, viewModel)
                return
            }
            25 -> {
                val releasable = target as Releasable
                val block = argument as Runnable
                // The releasable is released even if the block throws.
                try {
                    block.run()
                } finally {
                    releasable.release()
                }
                return
            }
            26 -> {
                val holder = target as WorkerHolder
                val mutationBlock = argument as RunnableDispatcher
                // begin() runs before the lock is taken. reset() and the nested block then run
                // together under the mutex.
                holder.tracker.begin()
                val lock = holder.guard
                synchronized(lock.mutex) {
                    lock.reset()
                    mutationBlock.run()
                }
                return
            }
            27 -> {
                val scheduler = target as WorkManagerImpl
                val storyRepository = argument as StoryRepository
                val futureList = scheduler.buildResult(storyRepository, scheduler.currentState, 0)
                // The result is published to pendingResult only once it has been fully built.
                scheduler.pendingResult.set(futureList)
                return
            }
            28 -> {
                scheduleAppIdFlush()
                return
            }
            else -> {
                val accessTokenAppId = target as AccessTokenAppId
                val request = argument as AppEventRequest
                // While CrashShield has AppEventQueue disabled, nothing is flushed. Throwables
                // from the flush are passed to CrashShield instead of propagating.
                if (CrashShield.isTracked(AppEventQueue::class.java)) return
                try {
                    ImageLoader.flushState(accessTokenAppId, request)
                } catch (th: Throwable) {
                    CrashShield.reportCrash(AppEventQueue::class.java, th)
                }
                return
            }
        }
    }
}
