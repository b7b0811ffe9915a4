package app.dispatch

import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Pair
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import com.brightcove.player.event.EventEmitterImpl
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason
import com.telverio.androidsdk.ui.BubbleTriggerView
import com.telnotec.sdk.remoteconfig.OkHttpRemoteConfigFetcher
import com.telnotec.sdk.remoteconfig.RemoteConfigHandler
import analytics.InputFormatEvent
import analytics.MediaPeriodQueueTracker
import audio.AudioTrackReleaser
import audio.EventDispatcher
import billing.BillingWrapper
import billing.BillingWrapperV5
import billing.ListenerProxyHandler
import billing.QueryRequest
import billing.ReflectionUtil
import bubble.BubbleCallback
import core.AsyncCall
import core.PendingResult
import drm.DrmEventDispatcher
import drm.DrmEventListener
import drm.DrmLoadInfo
import drm.SurfaceCallback
import emoji.FontLoaderConfig
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import emoji.LoggingCallback
import emoji.MetadataRepoLoader
import http.Callback
import http.QueryInvocationHandler
import http.RealCall
import http.Response
import login.BrowserLoginHandler
import login.LoginRequest
import login.NativeLoginHandler
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import app.crash2.CrashShield
import sdk.SdkException
import sdk.ServiceException
import session.ControllerHolder
import session.ControllerInfo
import androidx.media3.session.LibraryResult
import session.LibrarySessionImpl
import session.LibrarySessionStub
import session.MediaButtonTask
import androidx.media3.session.MediaController
import session.MediaSessionImpl
import session.MetadataConverter
import session.PlayerInfo
import session.PlayerInfoUpdater
import session.ResultDelivery
import session.ResultTransformer
import session.ResultVerifier
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import session.SessionExecutor
import session.SessionUtil
import session.StubTask
import source.MediaPeriodId
import state.StoryState
import story.StoryTracker
import surface.SurfaceSyncer
import androidx.media3.common.util.Log
import util.ReleaseListener
import androidx.media3.common.util.Util
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Deferred task whose work is chosen by [kind]; [target], [arg] and [extra] are its inputs.
 */
class TaskRunner2(
    target: Any,
    kind: Int,
    arg: Any?,
    extra: Any?,
) : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any
    @JvmField val arg: Any?
    @JvmField val extra: Any?

    override fun run() {
        // These locals serve as scratch space shared across branches. o holds the matched command
        // in kind 18, the billing client in kind 28 and the built query parameters in the last
        // branch.
        var bitmap: Bitmap? = null
        var o: Any? = null
        when (kind) {
            // Kind 0 rebuilds the queue tracker from the builder's list. An empty list replaces
            // the queue but leaves the playing and reading periods as they were.
            0 -> {
                val updater = target as MediaPeriodQueueUpdater
                val builder = arg as ImmutableList.Builder<MediaPeriodId>
                val readingPeriod = extra as MediaPeriodId?
                val collector = updater.analyticsCollector
                val list = builder.build()
                val tracker = collector.queueTracker
                // This check throws before the tracker is changed, so a missing player leaves the
                // tracker untouched.
                val player = Preconditions.checkNotNull(collector.player)
                tracker.mediaPeriodQueue = ImmutableList.copyOf(list)
                if (!list.isEmpty()) {
                    tracker.playingMediaPeriod = list[0]
                    // Whenever the list is non-empty the reading period must be non-null, or this
                    // throws after the queue and playing period were already replaced.
                    tracker.readingMediaPeriod = Preconditions.checkNotNull(readingPeriod)
                }
                // The current player period is computed only when unset, so an existing value
                // survives a queue change.
                if (tracker.currentPlayerMediaPeriod == null) {
                    tracker.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriod(
                        player,
                        tracker.mediaPeriodQueue,
                        tracker.playingMediaPeriod,
                        tracker.period
                    )
                }
                tracker.updateMediaPeriodTimelines(player.currentTimeline)
            }
            1 -> {
                val relay = target as DrmEventRelay
                val event = arg as Pair<*, *>
                val loadInfo = extra as DrmLoadInfo?
                relay.owner.drmEventListener.onDrmKeysLoaded(
                    event.first as Int,
                    event.second as MediaPeriodId?,
                    loadInfo
                )
            }
            2 -> {
                val relay = target as DrmEventRelay
                val event = arg as Pair<*, *>
                val error = extra as Exception?
                relay.owner.drmEventListener.onDrmSessionManagerError(
                    event.first as Int,
                    event.second as MediaPeriodId?,
                    error
                )
            }
            3 -> {
                val controller = target as androidx.fragment.app.n_2
                val view = arg as View?
                val animationInfo: androidx.fragment.app.i_2 = extra as androidx.fragment.app.h_2
                controller.a.endViewTransition(view)
                animationInfo.a()
            }
            4 -> {
                val dispatcher = target as EventDispatcher
                val format = arg as Format?
                val evaluation = extra as DecoderReuseEvaluation?
                val holder = dispatcher.listener
                val sdkInt = Util.sdkInt
                val player = holder.player
                player.audioFormat = format
                val collector = player.analyticsCollector
                val eventTime = collector.generateReadingEventTime()
                // Kind 4 stores the audio format and sends 1009 with flag 1. Kind 27 stores the
                // video format and sends 1017 with flag 0. The two pairs go together and must not
                // be swapped.
                collector.sendEvent(eventTime, 1009, InputFormatEvent(eventTime, format, evaluation, 1))
            }
            5 -> {
                val audioTrack = target as AudioTrack
                val handler = arg as Handler
                val listener = extra as ReleaseListener?
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Posting is skipped when the handler's thread has already ended.
                    if (handler.looper.thread.isAlive) {
                        handler.post(TaskRunner(listener, 11))
                    }
                    synchronized(AudioTrackReleaser.releaseLock) {
                        // The decrement happens under the lock, so only the release that brings
                        // the count to zero shuts the executor down and clears it. If the executor
                        // is already null at zero, the check throws.
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            Preconditions.checkNotNull(AudioTrackReleaser.releaseExecutor).shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }
            6 -> {
                val asyncCall = target as AsyncCall
                val callback = arg as Callback
                val response = extra as Response?
                val call = asyncCall.call as RealCall
                // Cancellation is checked at delivery time. A response that arrived after the call
                // was cancelled is reported as a failure, not as a response.
                if (call.transmitter.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            7 -> {
                val asyncCall = target as AsyncCall
                val callback = arg as Callback
                val error = extra as Throwable?
                callback.onFailure(asyncCall.call as RealCall, error)
            }
            8 -> {
                EventEmitterImpl.a(target as EventEmitterImpl, arg as String?, extra as Map<String, Any?>?)
            }
            9 -> {
                Utils.e(target as Callable<Any?>, arg as Executor?, extra as TaskCompletionSource<Any?>?)
            }
            10 -> {
                ConfigGetParameterHandler.a(
                    target as BiConsumer<String, ConfigContainer>,
                    arg as String?,
                    extra as ConfigContainer?
                )
            }
            11 -> {
                loadEmojiFont()
            }
            12 -> {
                val view: View = target as BubbleTriggerView
                val pending = arg as TaskRunner?
                val callback = extra as BubbleCallback
                view.removeCallbacks(pending)
                callback.invoke()
            }
            13 -> {
                OkHttpRemoteConfigFetcher.a(
                    target as OkHttpRemoteConfigFetcher,
                    arg as String?,
                    extra as RemoteConfigHandler?
                )
            }
            14 -> {
                val bitmapFuture = target as ListenableFuture<Bitmap>
                val result = arg as SettableFuture<Any?>
                val metadata = extra as MediaMetadata?
                try {
                    // getDone requires the future to be finished already. If it failed or was
                    // cancelled, the error is only logged and the bitmap stays null, so the result
                    // is still set, without artwork.
                    bitmap = Futures.getDone(bitmapFuture)
                    o = bitmap
                } catch (e: CancellationException) {
                    Log.w("MLSLegacyStub", "failed to get bitmap", e)
                } catch (e: ExecutionException) {
                    Log.w("MLSLegacyStub", "failed to get bitmap", e)
                }
                result.set(MetadataConverter.convert(metadata, bitmap))
            }
            15 -> {
                val stub = target as LibrarySessionStub
                val controller = arg as ControllerInfo?
                val pending = extra as PendingResult
                // If command 50004 is not available, the caller gets null. Otherwise an immediate
                // error result (-6) goes through verification on the session executor, then the
                // transform, then delivery on the direct executor.
                if (!stub.connectedControllers.isCommandAvailable(controller, 50004)) {
                    pending.complete(null)
                } else {
                    val impl = stub.librarySession
                    impl.prepareCall(controller)
                    val future = Futures.immediateFuture(LibraryResult.ofError(-6))
                    future.addListener(ResultVerifier(impl, future, controller, 0), SessionExecutor(impl, 0))
                    val transformed = Util.transformAsync(future, ResultTransformer(stub, 0))
                    transformed.addListener(ResultDelivery(transformed, pending, 0), MoreExecutors.directExecutor())
                }
            }
            16 -> {
                val stub = target as LibrarySessionStub
                val controller = arg as ControllerInfo?
                val parentId = extra as String?
                if (stub.connectedControllers.isCommandAvailable(controller, 50002)) {
                    val impl = stub.librarySession
                    impl.prepareCall(controller)
                    // Unsubscribing (kind 17) runs on the session executor after this immediate
                    // success result. It is not done inline.
                    Futures.immediateFuture(LibraryResult(0, SystemClock.elapsedRealtime(), null, null, null, 1))
                        .addListener(TaskRunner2(impl, 17, controller, parentId), SessionExecutor(impl, 0))
                }
            }
            17 -> {
                val impl = target as LibrarySessionImpl
                impl.handleUnsubscribe(arg as ControllerInfo?, extra as String?)
            }
            18 -> {
                val controller = target as MediaController
                val customAction = arg as String?
                val extras = extra as Bundle?
                controller.verifyApplicationThread()
                val impl = controller.impl
                // A disconnected controller searches an empty set, so no command matches. The
                // action may still be sent if it is a supported custom action.
                val iterator = (if (!impl.isConnected()) SessionCommands.EMPTY else impl.getAvailableSessionCommands())
                    .commands.iterator()
                while (iterator.hasNext()) {
                    val command = iterator.next() as SessionCommand
                    // Only custom commands (code 0) with the same action string count as a match.
                    if (command.commandCode == 0 && command.customAction == customAction) {
                        o = command
                        break
                    }
                }
                if (o != null || SessionUtil.isSupportedCustomAction(customAction)) {
                    val command = SessionCommand(customAction, extras)
                    val bundle = Bundle.EMPTY
                    controller.verifyApplicationThread()
                    Preconditions.checkNotNull(command, "command must not be null")
                    Preconditions.checkArgument(true, "command must be a custom command")
                    Futures.addCallback(
                        if (impl.isConnected()) impl.sendCustomCommand(command) else androidx.work.a_2.h(-100),
                        LoggingCallback(customAction, 2),
                        MoreExecutors.directExecutor()
                    )
                }
            }
            19 -> {
                val task = target as MediaButtonTask
                val controller = arg as ControllerInfo
                val keyEvent = extra as KeyEvent?
                val session = task.session as MediaSessionImpl
                // The key event is applied directly when the session handles it. Otherwise it goes
                // to the legacy stub, which requires the controller to have a remote callback.
                if (session.handlesKeyEventsDirectly(controller)) {
                    session.applyMediaButtonKeyEvent(keyEvent, false, false)
                } else {
                    val stub = session.legacyStub
                    val remoteCallback = Preconditions.checkNotNull(controller.remoteCallback)
                    stub.dispatchSessionTask(1, StubTask(stub, 1), remoteCallback, true)
                }
                // Cleared on both paths, so the task is no longer marked as pending once it has
                // run.
                task.pendingRunnable = null
            }
            20 -> {
                val session = target as MediaSessionImpl
                val playerInfo = extra as PlayerInfo?
                if (!session.isReleased()) {
                    val wrapper = session.playerWrapper
                    PlayerInfoUpdater.apply(wrapper, playerInfo)
                }
            }
            21 -> {
                val dispatcher = target as DrmEventDispatcher
                val listener = arg as DrmEventListener
                val error = extra as Exception?
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error)
            }
            22 -> {
                val dispatcher = target as DrmEventDispatcher
                val listener = arg as DrmEventListener
                val loadInfo = extra as DrmLoadInfo?
                val windowIndex = dispatcher.windowIndex
                val mediaPeriodId = dispatcher.mediaPeriodId
                // Both overloads are called, the two-argument one first. A listener that overrides
                // both receives the event twice.
                listener.onDrmKeysLoaded(windowIndex, mediaPeriodId)
                listener.onDrmKeysLoaded(windowIndex, mediaPeriodId, loadInfo)
            }
            23 -> {
                SurfaceSyncer.applySurface(target as SurfaceSyncer, arg as SurfaceView?, extra as SurfaceCallback?)
            }
            24 -> {
                val handler = target as BrowserLoginHandler
                val request = arg as LoginRequest?
                val values = extra as Bundle?
                try {
                    handler.validateResult(values, request)
                    handler.onComplete(request, values, null)
                } catch (e: SdkException) {
                    handler.onComplete(request, null, e)
                }
            }
            25 -> {
                val handler = target as NativeLoginHandler
                val request = arg as LoginRequest?
                val values = extra as Bundle?
                try {
                    handler.validateResult(values, request)
                    handler.handleSuccess(values, request)
                } catch (e: ServiceException) {
                    val error = e.requestError
                    handler.handleError(request, error.errorType, error.getErrorMessage(), error.errorCode.toString())
                } catch (e: SdkException) {
                    handler.handleError(request, null, e.message, null)
                }
            }
            26 -> {
                val tracker = target as StoryTracker
                val state = arg as StoryState
                val reason = extra as StoryOrChapterExitReason
                tracker.exit(state, reason)
            }
            27 -> {
                val dispatcher = target as EventDispatcher
                val format = arg as Format?
                val evaluation = extra as DecoderReuseEvaluation?
                val holder = dispatcher.listener
                val sdkInt = Util.sdkInt
                val player = holder.player
                player.videoFormat = format
                val collector = player.analyticsCollector
                val eventTime = collector.generateReadingEventTime()
                collector.sendEvent(eventTime, 1017, InputFormatEvent(eventTime, format, evaluation, 0))
            }
            28 -> {
                val wrapper = target as BillingWrapper
                val request = arg as QueryRequest
                val callback = extra as Runnable?
                if (!CrashShield.isTracked(BillingWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        val listenerProxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            QueryInvocationHandler(wrapper, request, callback)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        // If the wrapper itself is marked as crashing or reading the client
                        // throws, o stays null and the query is invoked with a null receiver.
                        if (!CrashShield.isTracked(wrapper)) {
                            try {
                                o = wrapper.client
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(wrapper, e)
                            }
                        }
                        // Results come back through the proxy listener, whose handler holds the
                        // request and the callback.
                        ReflectionUtil.invokeMethod(clientClass, o, queryMethod, request.productType, listenerProxy)
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(BillingWrapper::class.java, e)
                    }
                }
            }
            else -> {
                val wrapper = target as BillingWrapperV5
                val request = arg as QueryRequest
                val callback = extra as Runnable?
                if (!CrashShield.isTracked(BillingWrapperV5::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        val listenerProxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ListenerProxyHandler(wrapper, arrayOf<Any?>(request, callback), 1)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        var client: Any?
                        if (!CrashShield.isTracked(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(wrapper, e)
                                client = null
                            }
                        } else {
                            client = null
                        }
                        // The parameters are built only when the wrapper is not marked as
                        // crashing. On failure o stays null and is passed to the query as is.
                        val builderClass = wrapper.builderClass
                        if (!CrashShield.isTracked(wrapper)) {
                            try {
                                // Builds the query parameters: newBuilder(), set the product type, build().
                                o = ReflectionUtil.invokeMethod(
                                    builderClass,
                                    ReflectionUtil.invokeMethod(
                                        builderClass,
                                        ReflectionUtil.invokeMethod(wrapper.paramsClass, null, wrapper.newBuilderMethod),
                                        wrapper.setProductTypeMethod,
                                        request.productType
                                    ),
                                    wrapper.buildMethod
                                )
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(wrapper, e)
                            }
                        }
                        ReflectionUtil.invokeMethod(clientClass, client, queryMethod, o, listenerProxy)
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(BillingWrapperV5::class.java, e)
                    }
                }
            }
        }

    }

    init {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    /**
     * The holder is ignored. This builds a kind 18 task.
     */
    constructor(
        holder: ControllerHolder?,
        controller: MediaController,
        customAction: String?,
        extras: Bundle?,
    ) : this(controller, 18, customAction, extras)

    /**
     * The last string is ignored. This builds a kind 15 task.
     */
    constructor(
        stub: LibrarySessionStub,
        controller: ControllerInfo?,
        result: PendingResult?,
        unused: String?,
    ) : this(stub, 15, controller, result)

    /**
     * A missing emoji config and any other failure both reach the catch block. There the callback
     * receives the error and the executor is shut down. On success the executor stays running and
     * is owned by the metadata loader.
     */
    private fun loadEmojiFont() {
        val config = target as FontLoaderConfig
        val loaderCallback = arg as com.bumptech.glide.f_2
        val executor = extra as ThreadPoolExecutor
        try {
            val emojiConfig = com.bumptech.glide.e_2.g(config.context)
            if (emojiConfig == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val metadataLoader = emojiConfig.metadataLoader as FontMetadataLoader
            // The executor is set under the loader's lock so that other threads using that lock
            // see it.
            synchronized(metadataLoader.lock) {
                metadataLoader.executor = executor
            }
            (emojiConfig.metadataLoader as MetadataRepoLoader).load(LoaderCallback(loaderCallback, executor))
        } catch (throwable: Throwable) {
            loaderCallback.o(throwable)
            executor.shutdown()
        }
    }
}
