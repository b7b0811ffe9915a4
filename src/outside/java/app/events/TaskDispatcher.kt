package app.events

import analytics.Destination
import analytics.TaggedItem
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.EditText
import app.answer.StoryAnswerView
import app.answer.ViewState
import app.crash2.CrashShield
import decoration.CellDecoration
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.dispatch.CallbackDispatcher
import app.dispatch.Transform
import app.dispatch.VideoAnalyticsHelper
import app.draws.DrawsTypeFilterAdapter
import app.feed.interaction.StoryPlayerView
import app.indexing.ImplicitEventHelper
import app.indexing.IndexingJob
import app.indexing.IndexingTask
import app.dradato.listeners.NetworkChangeReceiver
import app.records.SessionRecord
import app.roles.MultiRoleHolder
import app.session.AppContext
import app.session.SessionInfo
import app.stories.ui.InteractionView
import app.stories2.DelayedSeekFunction
import app.stories2.StoryFeedView
import app.tasks.Releasable
import app.tracking.VideoSizeListenerHolder
import app.viewtracking.ViewTracker
import app.webview.WebViewBridge
import app.cybelio.bridge.CybelioBridge
import jalrinia.JalriNiaSession
import com.bumptech.glide.e_2
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import media.analytics.ExceptionEvent
import media.analytics.StringEvent
import media.audio.AudioHolder
import androidx.media3.common.VideoSize
import media.playback.PlaybackCommand
import media.source.PlaybackEvent
import media.source.PlayerHandle
import media.surface.VideoSurfaceHolder
import media.util.AppVersion
import media.util.AudioInitializer
import media.util.Consumer2
import androidx.media3.common.util.HandlerWrapper
import media.util.NetworkPermissionHelper
import media.util.NetworkStateListener
import media.util.StateUpdate
import media.util.WakeLockHolder
import media.video.PlayerWrapper
import rk.h_2
import sk.d_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several small deferred tasks, selected by [type], on [target] and [payload].
 */
class TaskDispatcher(val type: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * The argument order differs from the primary constructor: payload comes first and type last.
     */
    constructor(payload: Any?, context: Context, type: Int) : this(type, context, payload)

    override fun run() {
        when (type) {
            0 -> {
                val context = target as Context
                val logger = payload as EventLogger
                val params = Bundle()
                // Index i here must line up with index i in paramNames. Add or remove entries in
                // both arrays together.
                val sdkClasses = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val paramNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var bitmask = 0
                for (i in sdkClasses.indices) {
                    try {
                        Class.forName(sdkClasses[i])
                        params.putInt(paramNames[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the set of kits differs from the stored one. If no
                // kit is present, the bitmask is 0, which matches the default, so nothing is
                // logged.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logSdkEvent(params, "fb_sdk_initialize")
                }
            }
            1 -> {
                val view = target as View
                val tracker = payload as ViewTracker
                // Runs only while CrashShield is not tracking ViewTracker. Any throwable is
                // reported to CrashShield instead of reaching the caller.
                if (!CrashShield.isTracked(ViewTracker::class.java)) {
                    try {
                        // Only EditText views are tracked. Any other view is ignored.
                        if (view is EditText) {
                            tracker.track(view)
                        }
                    } catch (th: Throwable) {
                        CrashShield.reportCrash(ViewTracker::class.java, th)
                    }
                }
            }
            2 -> {
                val view = target as StoryFeedView
                val function = payload as DelayedSeekFunction
                // The background is made transparent before the seek function is invoked.
                view.setBackgroundColor(Color.TRANSPARENT)
                function.invoke()
            }
            3 -> {
                val destination = target as Destination
                val adapter = payload as DrawsTypeFilterAdapter
                // The target must also be a TaggedItem, otherwise this cast throws
                // ClassCastException.
                val tag = (destination as TaggedItem).tag
                if (tag != null) {
                    // With no matching chat item, run() returns without selecting anything.
                    val chatItem = adapter.chatItems.firstOrNull { it.key == tag } ?: return
                    adapter.select(chatItem)
                }
            }
            4 -> {
                val status = target as Int
                val events = payload as List<*>
                val success = status in JalriNiaSession.successStatusCodes
                // A status that is in neither list is neither retried nor counted, so those events
                // are dropped.
                if (!success && status in JalriNiaSession.retryStatusCodes) {
                    // After five re-queues the whole pending queue is cleared and the counter
                    // reset, so a failing endpoint cannot grow the queue without bound.
                    if (JalriNiaSession.retryCount >= 5) {
                        JalriNiaSession.getTransformedEvents().clear()
                        JalriNiaSession.retryCount = 0
                    } else {
                        // Failed events are put back at the front so they stay ahead of anything
                        // queued after them.
                        JalriNiaSession.getTransformedEvents().addAll(0, events)
                        JalriNiaSession.retryCount++
                    }
                }
            }
            5 -> {
                val view = target as RequestBuilder<Drawable>
                val playerView = payload as StoryPlayerView
                view.into(playerView.posterView)
            }
            6 -> {
                val interactionView = target as InteractionView
                StoryPlayerView.updateInteractionVisibility(interactionView, payload as StoryPlayerView)
            }
            7 -> {
                val playerView = target as StoryPlayerView
                val answerView = payload as StoryAnswerView
                val screenHeight = playerView.resources.displayMetrics.heightPixels
                val bottom = answerView.getBottom()
                // The view is moved only when its bottom lies in the lower half of the screen.
                // With a 2000 px screen and a bottom of 1400, it animates to translationY -700
                // over 200 ms.
                if (bottom > screenHeight / 2) {
                    val translationY = (-(bottom / 2)).toFloat()
                    answerView.animate().translationY(translationY).setDuration(200L).start()
                }
            }
            8 -> {
                val consumer = target as Consumer2
                val event = payload as PlaybackEvent
                consumer.accept(event)
            }
            9 -> {
                val handle = target as PlayerHandle
                val command = payload as PlaybackCommand
                handle.execute(command)
            }
            10 -> {
                val eventName = target as String
                val parameters = payload as Bundle
                if (!CrashShield.isTracked(ImplicitEventHelper::class.java)) {
                    try {
                        val appContext = AppContext.applicationContext()
                        val logger = EventLogger(appContext, null)
                        logger.logEvent(eventName, parameters)
                    } catch (th: Throwable) {
                        CrashShield.reportCrash(ImplicitEventHelper::class.java, th)
                    }
                }
            }
            11 -> {
                val job = target as IndexingJob
                val task = payload as IndexingTask
                if (!CrashShield.isTracked(IndexingJob::class.java)) {
                    try {
                        // The inner catch logs scheduling exceptions. Only errors, which are not
                        // Exceptions, reach CrashShield.
                        try {
                            // Cancelling the previous timer first keeps only one indexing timer
                            // running. Clearing lastHash makes the first run after a reschedule
                            // submit even unchanged input.
                            job.timer?.cancel()
                            job.lastHash = null
                            val timer = Timer()
                            // The first run is immediate, then repeats every 1000 ms.
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            job.timer = timer
                        } catch (e: Exception) {
                            Log.e(IndexingJob.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (th2: Throwable) {
                        CrashShield.reportCrash(IndexingJob::class.java, th2)
                    }
                }
            }
            12 -> {
                val input = target as String
                val job = payload as IndexingJob
                if (!CrashShield.isTracked(IndexingJob::class.java)) {
                    try {
                        val bytes = input.toByteArray(Charsets.UTF_8)
                        // Hex MD5 of the input, or null when MD5 is unavailable
                        var hash: String? = null
                        try {
                            val digest = MessageDigest.getInstance("MD5")
                            digest.update(bytes)
                            val messageDigest = digest.digest()
                            val sb = StringBuilder()
                            // Each byte becomes exactly two hex digits, high nibble first, so the
                            // result is always 32 characters. For byte 0x0A the two masks give "0"
                            // and "a". Masking with 0xF discards the sign extension from toInt().
                            for (b in messageDigest) {
                                sb.append(
                                    Integer.toHexString((b.toInt() shr 4) and 0xF)
                                )
                                sb.append(
                                    Integer.toHexString((b.toInt() and 0xF))
                                )
                            }
                            hash = sb.toString()
                        } catch (e: NoSuchAlgorithmException) {
                        }
                        val referenceDate = SessionInfo.referenceDate
                        val accessToken = CellDecoration.currentSession()
                        // A null hash never matches, so input is always submitted when MD5 is
                        // unavailable. Otherwise identical input is skipped.
                        if (hash == null || hash != job.lastHash) {
                            val logTag = IndexingJob.TAG
                            job.submit(e_2.b(input, accessToken, AppContext.applicationId()), hash)
                        }
                    } catch (th3: Throwable) {
                        CrashShield.reportCrash(IndexingJob::class.java, th3)
                    }
                }
            }
            13 -> {
                val bridge = target as WebViewBridge
                val js = payload as String
                bridge.webView.evaluateJavascript(js, null)
            }
            14 -> {
                val context = target as Context
                val initializer = payload as AudioInitializer
                // The audio manager is stored before initialize() runs. It may be null if the
                // service is unavailable.
                AudioHolder.audioManager = context.getSystemService("audio") as AudioManager?
                initializer.initialize()
            }
            15 -> {
                val packet = target as MultiRoleHolder
                val videoSize = payload as VideoSize
                val listenerHolder = packet.second as VideoSizeListenerHolder
                listenerHolder.listener.onVideoSizeChanged(videoSize)
            }
            16 -> {
                val wrapper = target as PlayerWrapper
                val listener = payload as AnalyticsListener
                val components = wrapper.components
                AppVersion.code
                VideoAnalyticsHelper.attach(components.state.player, listener)
            }
            17 -> {
                val wrapper = target as PlayerWrapper
                val videoSize = payload as VideoSize
                val components = wrapper.components
                AppVersion.code
                val state = components.state
                state.videoSize = videoSize
                // The stored videoSize is updated before the event is sent, so the state already
                // holds the new size when the event goes out.
                state.handler.sendEvent(25, CallbackDispatcher(videoSize, 3))
            }
            18 -> {
                val wrapper = target as PlayerWrapper
                val error = payload as Exception
                val components = wrapper.components
                AppVersion.code
                val collector = components.state.analytics
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1030, ExceptionEvent(eventTime, error, 0))
            }
            19 -> {
                val wrapper = target as PlayerWrapper
                val text = payload as String
                val components = wrapper.components
                AppVersion.code
                val collector = components.state.analytics
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1019, StringEvent(eventTime, text, 0))
            }
            20 -> {
                val continuation = target as h_2
                val callback = payload as d_2
                continuation.B(callback)
            }
            21 -> {
                // Every component gets the new surface before the old texture and surface are
                // released, so no component is ever left pointing at a released surface.
                val holder = target as VideoSurfaceHolder
                val newTexture = payload as SurfaceTexture
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val newSurface = Surface(newTexture)
                holder.surfaceTexture = newTexture
                holder.surface = newSurface
                for (components in holder.components) {
                    components.state.setVideoSurface(newSurface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            22 -> {
                val bridge = target as CybelioBridge
                val js = payload as String
                bridge.webView.evaluateJavascript(js, null)
            }
            23 -> {
                val view = target as StoryAnswerView
                val onComplete = payload as () -> Unit
                // Editing is cleared and listeners are told before the view collapses and loses
                // focus. onComplete runs last, after all of that.
                view.editing = false
                view.onTextEditing.invoke(false)
                view.applyState(ViewState.COLLAPSED)
                view.answerEditText.clearFocus()
                onComplete.invoke()
            }
            24 -> {
                val holder = target as SessionRecord
                val transform = payload as Transform
                holder.value = transform.apply(holder.value)
                val newValue = holder.value
                val update = StateUpdate(holder, newValue, 1)
                val handler = holder.handler
                // If the handler's looper thread has died, the update is not posted, but
                // holder.value has already been replaced.
                if ((handler as HandlerWrapper).handler.looper.thread.isAlive) {
                    handler.post(update)
                }
            }
            25 -> {
                val listener = payload as NetworkStateListener
                val context = target as Context
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(NetworkChangeReceiver(listener, 7), filter)
            }
            26 -> {
                val receiver = payload as NetworkChangeReceiver
                val context = target as Context
                val externalReceiver = receiver.listener as NetworkStateListener
                // Network type code derived from the active connection
                var status = 0
                // A null manager leaves status at 0, and so does a SecurityException when reading
                // the active network.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    try {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null && networkInfo.isConnected) {
                            val type = networkInfo.type
                            // Types 0, 4 and 5 are the mobile variants in ConnectivityManager, so
                            // these are classified by subtype rather than by type.
                            if (type != 0 && type != 4 && type != 5) {
                                if (type != 1) {
                                    if (type != 6) {
                                        status = if (type != 9) 8 else 7
                                    } else {
                                        status = 5
                                    }
                                } else {
                                    status = 2
                                }
                            } else {
                                val subtype = networkInfo.subtype
                                if (subtype != 1 && subtype != 2) {
                                    if (subtype != 3 && subtype != 4 && subtype != 5 && subtype != 6 && subtype != 7 && subtype != 8 && subtype != 9 && subtype != 10 && subtype != 11 && subtype != 12 && subtype != 14 && subtype != 15 && subtype != 17) {
                                        if (subtype == 13) {
                                            status = 5
                                        } else if (subtype != 18) {
                                            if (subtype != 20) {
                                                status = 6
                                            } else if (Build.VERSION.SDK_INT >= 29) {
                                                status = 9
                                            } else {
                                                status = 0
                                            }
                                        } else {
                                            status = 2
                                        }
                                    } else {
                                        status = 4
                                    }
                                } else {
                                    status = 3
                                }
                            }
                        } else {
                            status = 1
                        }
                    } catch (e: SecurityException) {
                        status = 0
                    }
                }
                // On API 31 and above, status 5 is handed to NetworkPermissionHelper rather than
                // reported directly. The listener is not given status 5 here in that case.
                if (Build.VERSION.SDK_INT >= 31 && status == 5) {
                    NetworkPermissionHelper.resolveNetworkType(context, externalReceiver)
                } else {
                    externalReceiver.setNetworkType(status)
                }
            }
            27 -> {
                val wakeLock = target as WakeLockHolder
                val arg = payload as AtomicBoolean
                val listener = wakeLock.lockState
                // The release runs on its own named thread instead of the caller's thread. It goes
                // through case 28 with the holder's lockState as target.
                if (arg.get()) {
                    Thread(TaskDispatcher(28, listener, arg), "ExoPlayer:WakeLockManager").start()
                }
            }
            28 -> {
                val wakeLock = target as MultiRoleHolder
                val arg = payload as AtomicBoolean
                // The flag is checked again under the holder's lock, because it may have been
                // cleared after the thread was started.
                synchronized(wakeLock) {
                    if (arg.get()) {
                        val lock = wakeLock.second as PowerManager.WakeLock?
                        lock?.release()
                    }
                }
            }
            else -> {
                val task = target as Runnable
                val lock = payload as Releasable
                try {
                    task.run()
                } finally {
                    lock.release()
                }
            }
        }
    }
}
