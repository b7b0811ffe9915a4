/*
 * Adapter that implements many single-method callback interfaces and routes each call to target,
 * cast to the type that method expects. The kind code picks a branch only in methods whose
 * interface serves several callers; the other methods ignore kind. An instance is meant to be used
 * through the interface that matches its target. Calling any other method casts target to a
 * foreign type and throws ClassCastException. Every branch with an else arm sends unlisted kinds
 * to that default, so an unknown code lands in the last case instead of failing the switch.
 */
package app.dispatch

import accessibility.CommandArguments
import accessibility.ViewCommand
import android.graphics.Canvas
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.brightcove.player.controller.VideoPlaybackController
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.RegisteringEventEmitter
import com.brightcove.player.store.BaseStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.telnotec.sdk.inappmessaging.InAppMessaging
import com.telnotec.sdk.inappmessaging.internal.AnalyticsEventsManager
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager
import com.telnotec.sdk.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.telnotec.sdk.inappmessaging.model.Campaign
import com.telnotec.sdk.inappmessaging.model.EventOccurrence
import com.telnotec.sdk.segmentation.Segmenter
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.util.function.Function
import org.json.JSONObject
import app.content.TicketsResultHandler
import app.util.SwitchedLambda
import app.core.DispatchFunction
import extractor.SeiConsumer
import functions.RxConsumer
import functions.RxFunction
import functions.RxPredicate
import inject.Provider
import insets.InsetsCallback
import triggers.TriggerEmitter
import util.ListenerEvent
import androidx.media3.extractor.CeaUtil
import androidx.media3.common.VideoSize
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.extractor.ts.SeiReader
import androidx.media3.common.util.ParsableByteArray

/**
 * Shared callback object: every interface method forwards to [target], and [kind]
 * selects which call is made where one interface serves several callers.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ListenerEvent<Any?>,
    OnApplyWindowInsetsListener,
    SeiConsumer,
    RxFunction<Any?, Any?>,
    RxConsumer<Any?>,
    InAppMessaging.JSONObjectHandler,
    RxPredicate<Any?>,
    io.reactivex.j_2<Any?>,
    EventListener,
    Function<Any?, Any?>,
    Provider<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    ViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation {

    /**
     * Returns the insets exactly as the callback produces them; a result that is not a
     * WindowInsetsCompat makes the cast throw.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val callback = target as InsetsCallback
        return callback.invoke(view, insets) as WindowInsetsCompat
    }

    /**
     * The new corner size goes straight to MaterialButton.f together with the button; nothing is
     * stored here.
     */
    override fun onCornerSizeChange(cornerSize: Float) {
        val button = target as MaterialButton
        MaterialButton.f(button, cornerSize)
    }

    /**
     * The arguments are dropped; only the view reaches BottomSheetDragHandleView.c, and its
     * boolean becomes the command result.
     */
    override fun perform(view: View?, arguments: CommandArguments?): Boolean {
        val handleView = target as BottomSheetDragHandleView
        return BottomSheetDragHandleView.c(handleView, view)
    }

    override fun processEvent(event: Event?) {
        // Kinds 18 and 19 go to the playback controller and the video display component; every
        // other kind, not just one, treats target as a RegisteringEventEmitter.
        when (kind) {
            18 -> {
                val controller = target as VideoPlaybackController
                VideoPlaybackController.a(controller, event)
            }
            19 -> {
                val displayComponent = target as ExoPlayerVideoDisplayComponent
                ExoPlayerVideoDisplayComponent.a(displayComponent, event)
            }
            else -> {
                val emitter = target as RegisteringEventEmitter
                RegisteringEventEmitter.a(emitter, event)
            }
        }
    }

    override fun run(canvas: Canvas?) {
        val layout = target as MaskableFrameLayout
        MaskableFrameLayout.b(layout, canvas)
    }

    override fun execute(): Any? {
        // Body of a critical section: the result of the selected call is returned unchanged to
        // whoever runs the section. Kind 23 cleans the event store and 24 loads client metrics; 25
        // goes to Uploader.c, and anything else goes to WorkInitializer.a.
        when (kind) {
            23 -> {
                val eventStore = target as EventStore
                return eventStore.cleanUp()
            }
            24 -> {
                val metricsStore = target as ClientHealthMetricsStore
                return metricsStore.loadClientMetrics()
            }
            25 -> {
                val uploader = target as Uploader
                return Uploader.c(uploader)
            }
            else -> {
                val workInitializer = target as WorkInitializer
                return WorkInitializer.a(workInitializer)
            }
        }
    }

    /**
     * Each call builds a new ActivityTracker around the same context, so callers get a fresh
     * object every time.
     */
    override fun get(): Any? {
        val glideContext = target as com.bumptech.glide.c_2
        return com.bumptech.glide.ActivityTracker(glideContext)
    }

    /**
     * The emitter is passed on cast to TriggerEmitter, so a subscriber must supply that type or
     * null.
     */
    override fun subscribe(emitter: io.reactivex.i_2<Any?>?) {
        val module = target as ProgrammaticContextualTriggerFlowableModule
        ProgrammaticContextualTriggerFlowableModule.a(module, emitter as TriggerEmitter?)
    }

    override fun test(o: Any?): Boolean {
        // Both arms check a Campaign against the captured value: kind 12 uses the event
        // occurrence, and every other kind uses the segmenter.
        when (kind) {
            12 -> {
                val eventOccurrence = target as EventOccurrence
                return InAppMessageStreamManager.l(eventOccurrence, o as Campaign?)
            }
            else -> {
                val segmenter = target as Segmenter
                return InAppMessageStreamManager.d(segmenter, o as Campaign?)
            }
        }
    }

    override fun accept(o: Any?) {
        // Kinds 9 and 10 take the same path into the tickets handler, and 14 updates contextual
        // triggers with the value as a list. Kind 15 invokes a SwitchedLambda, and every other
        // kind invokes a DispatchFunction.
        when (kind) {
            9 -> {
                val handler = target as TicketsResultHandler
                handler.invoke(o)
            }
            10 -> {
                val handler = target as TicketsResultHandler
                handler.invoke(o)
            }
            14 -> {
                val eventsManager = target as AnalyticsEventsManager
                // The cast checks only the List type; element types are erased, so wrong elements
                // are not caught here.
                eventsManager.updateContextualTriggers(o as List<Nothing>?)
            }
            15 -> {
                val lambda = target as SwitchedLambda
                lambda.invoke(o)
            }
            else -> {
                val function = target as DispatchFunction
                function.invoke(o)
            }
        }
    }

    override fun apply(o: Any?): Any? {
        // Kind 8 runs the function and requires a list result; any other kind treats the input as
        // a blocking entity store for BaseStore.a.
        return when (kind) {
            8 -> {
                val function = target as DispatchFunction
                function.invoke(o) as List<*>?
            }
            else -> {
                val store = target as BaseStore
                BaseStore.a(store, o as BlockingEntityStore<Persistable>?)
            }
        }
    }

    override fun onEvent(presentationTimeUs: Long, seiBuffer: ParsableByteArray?) {
        // Both arms feed the SEI buffer, stamped with its presentation time, into the reader's
        // outputs. Kind 6 uses CeaUtil.consume, and every other kind uses CeaUtil.consumeCcData.
        when (kind) {
            6 -> {
                val reader = target as SeiReader
                CeaUtil.consume(presentationTimeUs, seiBuffer, reader.outputs)
            }
            else -> {
                val reader = target as SeiReader
                CeaUtil.consumeCcData(presentationTimeUs, seiBuffer, reader.outputs)
            }
        }
    }

    /**
     * Hands the JSON result or the error, along with the captured emitter, to
     * InAppMessageStreamManager.g.
     */
    override fun a(jsonObject: JSONObject?, throwable: Throwable?) {
        val emitter = target as io.reactivex.o_2<JSONObject>
        InAppMessageStreamManager.g(emitter, jsonObject, throwable)
    }

    override fun invoke(o: Any?) {
        // Here target is the event payload and the argument is the Player.Listener to notify. Kind
        // 0 sends cues, 1 media metadata, 2 timed Metadata, and any other kind a video size.
        when (kind) {
            0 -> {
                val cueGroup = target as CueGroup
                (o as Player.Listener).onCues(cueGroup)
                return
            }
            1 -> {
                val holder = target as PlaybackPlayerHolder
                (o as Player.Listener).onMediaMetadataChanged(holder.player.mediaMetadata)
                return
            }
            2 -> {
                val metadata = target as Metadata
                (o as Player.Listener).onMetadata(metadata)
                return
            }
            else -> {
                val videoSize = target as VideoSize
                (o as Player.Listener).onVideoSizeChanged(videoSize)
                return
            }
        }
    }
}
