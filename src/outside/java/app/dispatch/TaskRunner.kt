package app.dispatch

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import com.brightcove.player.controller.zooming.ZoomController
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.BackgroundEventListener
import com.brightcove.player.playback.MediaPlayerPlayback
import com.brightcove.player.view.BaseVideoView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.telverio.androidsdk.ui.BubbleTriggerView
import com.telnotec.sdk.inappmessaging.internal.ForegroundNotifier
import app.activity.ActivityCallback
import app.activity.ActivityRecreator
import app.analytics.AnalyticsCollector
import app.analytics.EventBatchTask
import app.autoplay.AutoPlay
import app.autoplay.PlayerState
import app.bubble.ResetViewAction
import app.bubble.ViewFlyToOverlayAction
import app.callbacks.Callback
import app.compat.TraceReflection
import app.emoji.EmojiMetadata
import app.telnotec.inapp.InAppCallbackDispatcher
import app.io.BufferUtils
import app.media.AudioServices
import app.player.PlayerController
import app.player.PlayerResource
import app.player.PlayerTask
import app.prizes.PrizeHolder
import app.prizes.PrizeMapper
import app.prizes.PrizeSync
import app.tasks.PostTask
import app.tracing.Tracer
import app.typeface.TypefaceFactory
import app.util.Dispatcher
import androidx.media3.common.util.HandlerWrapper
import app.util.IndexedTask
import androidx.media3.common.util.Log

/**
 * Runs one of many actions chosen by taskType. The receiver must be the type that taskType casts
 * it to, or run() throws ClassCastException.
 */
class TaskRunner(@JvmField val receiver: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * The owner argument is ignored; the message is run as a type-1 task.
     */
    constructor(owner: PrizesAdapter, message: DelegatingCallback) : this(message, 1)

    // Loads the emoji font, builds its metadata and reports the result to the loader's callback.
    private fun loadMetadata() {
        val loader = receiver as Callback
        // With no callback there is nobody to receive the result, so the font is not fetched at
        // all.
        synchronized(loader.lock) {
            if (loader.loadCallback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.fetchFont()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {
                }
            }
            // Any nonzero result, including 2, ends here and is reported through the callback's
            // o().
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata = try {
                TraceReflection.traceMethod
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fonts = arrayOf(fontInfo)
                TypefaceFactory.impl
                Tracer.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                } finally {
                    // Trace sections nest per thread. Every begin is matched by an end on both the
                    // success and the throw path so the sections stay balanced.
                    Trace.endSection()
                }
                val buffer = BufferUtils.mapFile(loader.context, fontInfo.uri)
                // A missing file buffer or typeface is treated as a failure and reported like any
                // other error.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                val created = try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, com.bumptech.glide.h_2.w(buffer))
                } catch (e: Throwable) {
                    TraceReflection.traceMethod
                    Trace.endSection()
                    throw e
                }
                Trace.endSection()
                created
            } catch (e: Throwable) {
                TraceReflection.traceMethod
                Trace.endSection()
                throw e
            }
            Trace.endSection()
            // The callback is read again under the lock, because it may have become null since the
            // first check.
            synchronized(loader.lock) {
                loader.loadCallback?.p(metadata)
            }
            loader.cleanUp()
            return
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.loadCallback?.o(e)
            }
            loader.cleanUp()
        }
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val player = receiver as PlayerImpl
                val sessionState = player.audioSessionState
                val context = player.context
                val generatedId = AudioServices.audioManager(context).generateAudioSessionId()
                // generateAudioSessionId reports failure as -1, which is stored as 0 instead.
                val sessionId = if (generatedId == -1) 0 else generatedId
                sessionState.audioSessionId = sessionId
                val task = IndexedTask(sessionState, sessionId, 0)
                val handlerWrapper = sessionState.handler as HandlerWrapper
                // The task is posted only while the handler's looper thread is alive, since a
                // message posted to a dead looper is dropped.
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(task)
                }
            }
            1 -> {
                val message = receiver as DelegatingCallback
                try {
                    synchronized(message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // This runs in finally so the message is marked processed even when
                        // handleMessage throws; otherwise a sender waiting on it would never be
                        // released.
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // ExoException is logged and then rethrown unchecked, because run() cannot
                    // declare it.
                    throw RuntimeException(e)
                }
            }
            2 -> (receiver as androidx.fragment.app.FragmentActivity).invalidateMenu()
            3 -> {
                val holder = receiver as androidx.activity.l_2
                val pending = holder.b
                if (pending != null) {
                    pending.run()
                    // The pending runnable is cleared after it runs so it cannot run a second
                    // time. If it throws, it stays set.
                    holder.b = null
                }
            }
            4 -> androidx.activity.n_2.a(receiver as androidx.activity.n_2)
            5 -> {
                // One animation frame: advance every registered animation, then schedule the next frame if any remain.
                val handler = (receiver as androidx.dynamicanimation.animation.d_2).c.a_7 as androidx.dynamicanimation.animation.d_2
                val uptimeMillis = SystemClock.uptimeMillis()
                val callbacks = handler.b
                val uptimeMillis2 = SystemClock.uptimeMillis()
                var i = 0
                while (i < callbacks.size) {
                    val animation = callbacks[i] as androidx.dynamicanimation.animation.h_2?
                    i++
                    if (animation != null) {
                        val delayedStartTimes = handler.a
                        val startTime = delayedStartTimes.get(animation) as Long?
                        if (startTime != null) {
                            // An animation with a delayed start is skipped until its start time
                            // has passed. Once it is due, the delay entry is removed.
                            if (startTime >= uptimeMillis2) {
                                continue
                            }
                            delayedStartTimes.remove(animation)
                        }
                        val lastFrameTime = animation.h
                        // On an animation's first frame (h == 0) only the frame time is recorded
                        // and the current value published. No physics step is taken because there
                        // is no previous frame to measure from.
                        if (lastFrameTime == 0L) {
                            animation.h = uptimeMillis
                            animation.e(animation.b)
                        } else {
                            animation.h = uptimeMillis
                            val durationScale = androidx.dynamicanimation.animation.h_2.c().g
                            // A zero duration scale makes deltaT Int.MAX_VALUE, so the spring
                            // jumps straight to its end. Otherwise the elapsed time is divided by
                            // the scale: 16 ms at scale 0.5 steps 32 ms.
                            val deltaT = if (durationScale == 0.0f) 2147483647L else ((uptimeMillis - lastFrameTime) / durationScale).toLong()
                            val spring = animation as androidx.dynamicanimation.animation.k
                            val finished: Boolean
                            if (spring.v) {
                                val pendingPosition = spring.u
                                // Float.MAX_VALUE in spring.u is the sentinel for "no pending
                                // target". It is reset after use so the same target is never
                                // applied twice.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    spring.t.i = pendingPosition.toDouble()
                                    spring.u = Float.MAX_VALUE
                                }
                                spring.b = spring.t.i.toFloat()
                                spring.a = 0.0f
                                spring.v = false
                                finished = true
                            } else {
                                if (spring.u != Float.MAX_VALUE) {
                                    val springForce = spring.t
                                    val position = spring.b.toDouble()
                                    val velocity = spring.a
                                    // A retarget that arrives mid-frame is split. The first half
                                    // of deltaT runs toward the old target and the second half
                                    // toward spring.u. Integer division drops an odd millisecond,
                                    // so deltaT 17 steps 8 + 8.
                                    val halfDelta = deltaT / 2L
                                    val midState = springForce.c(position, velocity, halfDelta)
                                    val springForce2 = spring.t
                                    springForce2.i = spring.u.toDouble()
                                    spring.u = Float.MAX_VALUE
                                    val endState = springForce2.c(midState.a.toDouble(), midState.b, halfDelta)
                                    spring.b = endState.a
                                    spring.a = endState.b
                                } else {
                                    val state = spring.t.c(spring.b.toDouble(), spring.a, deltaT)
                                    spring.b = state.a
                                    spring.a = state.b
                                }
                                spring.b = Math.max(spring.b, spring.g)
                                spring.b = Math.min(spring.b, Float.MAX_VALUE)
                                val position = spring.b
                                val velocity = spring.a
                                val springForce3 = spring.t
                                // The spring settles only when both the velocity is below t.e and
                                // the distance to the target is below t.d. Then it snaps exactly
                                // onto the target with zero velocity.
                                if (!(Math.abs(velocity) < springForce3.e) || !(Math.abs(position - springForce3.i.toFloat()) < springForce3.d)) {
                                    finished = false
                                } else {
                                    spring.b = spring.t.i.toFloat()
                                    spring.a = 0.0f
                                    finished = true
                                }
                            }
                            animation.b = Math.min(animation.b, Float.MAX_VALUE)
                            animation.b = Math.max(animation.b, animation.g)
                            animation.e(animation.b)
                            if (finished) {
                                animation.b(false)
                            }
                        }
                    }
                }
                if (handler.f) {
                    // Null slots are compacted only here, after the loop, and walking backwards
                    // keeps the remaining indices valid during removal.
                    for (j in callbacks.size - 1 downTo 0) {
                        if (callbacks[j] == null) {
                            callbacks.removeAt(j)
                        }
                    }
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.h.a()
                    }
                    handler.f = false
                }
                // The next frame is posted only while callbacks remain, so the loop stops by
                // itself once every animation has been removed.
                if (callbacks.size > 0) {
                    val frameScheduler = handler.e
                    val frameRunnable = handler.d
                    (frameScheduler.choreographer as Choreographer).postFrameCallback(androidx.dynamicanimation.animation.c_2(frameRunnable))
                }
            }
            6 -> {
                val owner = receiver as androidx.lifecycle.q0_2
                val registry = owner.f
                // ON_PAUSE is dispatched when owner.b is 0. ON_STOP follows only when owner.a is
                // also 0 and the pause has already been dispatched (owner.c).
                if (owner.b == 0) {
                    owner.c = true
                    registry.e(androidx.lifecycle.p_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(androidx.lifecycle.p_2.ON_STOP)
                    owner.d = true
                }
            }
            7 -> {
                val collector = receiver as AnalyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1028, EventBatchTask(eventTime, 1))
                collector.listeners.flushEvents()
            }
            8 -> PrizeSync.start(receiver as PrizeSync)
            9 -> {
                val holder = receiver as PrizeHolder
                holder.listener.onResult(PrizeMapper.map(holder.value))
            }
            10 -> ForegroundNotifier.a(receiver as ForegroundNotifier)
            11 -> (receiver as Dispatcher).sendEvent(-1, InAppCallbackDispatcher(3))
            12 -> {
                val autoPlay = receiver as AutoPlay
                // After 300000 ms (five minutes) autoplay handling is flagged and the timer starts
                // over from zero.
                if (autoPlay.autoplayTimer >= 300000L) {
                    (autoPlay.playerHolder.player as PlayerState).handleAutoplay = true
                    autoPlay.autoplayTimer = 0L
                }
            }
            13 -> ZoomController.e(receiver as ZoomController)
            14 -> ExoPlayerVideoDisplayComponent.b(receiver as BaseVideoView)
            15 -> BackgroundEventListener.a(receiver as BackgroundEventListener)
            16 -> MediaPlayerPlayback.b(receiver as MediaPlayerPlayback)
            17 -> WorkInitializer.b(receiver as WorkInitializer)
            18 -> MaterialButton.b(receiver as MaterialButton)
            19 -> CarouselLayoutManager.d(receiver as CarouselLayoutManager)
            20 -> (receiver as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            21 -> FirebaseInstallations.d(receiver as FirebaseInstallations)
            22 -> loadMetadata()
            23 -> (receiver as ViewFlyToOverlayAction).invoke()
            24 -> (receiver as BubbleTriggerView).I()
            25 -> (receiver as ResetViewAction).invoke()
            26 -> {
                val activity = receiver as Activity
                // An activity that is already finishing is never recreated.
                if (!activity.isFinishing) {
                    val mainHandler = ActivityRecreator.mainHandler
                    val relaunchMethod = ActivityRecreator.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Before API 28 the activity is relaunched through its thread so that the old instance is tracked until it is destroyed.
                        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) && (ActivityRecreator.legacyStopMethod != null || ActivityRecreator.stopMethod != null)) {
                            // Any reflection failure, or a null token or activity thread, falls
                            // through to a plain recreate() below.
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val activityCallback = ActivityCallback(activity)
                                        // The callback is registered before the relaunch so it is
                                        // in place when the relaunch starts.
                                        application.registerActivityLifecycleCallbacks(activityCallback)
                                        mainHandler.post(PostTask(activityCallback, 5, token, false))
                                        val isOreo = sdkInt == 26 || sdkInt == 27
                                        try {
                                            if (isOreo) {
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posted from finally so it is queued whether or not
                                            // the relaunch throws.
                                            mainHandler.post(PostTask(application, 6, activityCallback, false))
                                        }
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            27 -> (receiver as PlayerResource).release()
            28 -> PlayerTask.execute(receiver as PlayerTask)
            else -> (receiver as PlayerController).refresh()
        }
    }
}
