package app.callbacks2

import analytics.RemoteConfigRepository
import analytics.TrackingType
import analytics.AnalyticsTracker as XitiTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Surface
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VideoBinding
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.ListenableFuture
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import app.callbacks2.a5_2
import app.callbacks2.c5_2
import app.callbacks2.e5_2
import app.callbacks2.e_2
import app.callbacks2.h3_2
import app.callbacks2.i4_2
import app.callbacks2.j2_2
import app.callbacks2.k1_2
import app.callbacks2.k5_2
import app.callbacks2.o4_2
import app.callbacks2.q0_2
import app.callbacks2.t1_2
import app.callbacks2.u3_2
import app.callbacks2.u4_2
import app.callbacks2.v1_2
import app.callbacks2.v3_2
import app.callbacks2.v4_2
import app.callbacks2.w2_2
import app.callbacks2.w4_2
import app.callbacks2.x4_2
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import filters.HeaderState
import ticket.transmit2.TicketTransmitFragment
import java.io.File

/**
 * Several small callbacks packed into one class. [kind] selects the behaviour of the
 * methods that serve more than one callback; [first] and [second] hold the captured values.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : u1.o_2<Any?>,
    t1_2,
    v4_2,
    u1.i_2<Any?>,
    u3_2,
    OnCompleteListener<Any?>,
    DidomiCallable,
    j2.v_2<Any?>,
    m9.c_2,
    u2.r_2,
    androidx.fragment.app.n1_2,
    EventListener,
    v8.k,
    TabLayoutMediator.TabConfigurationStrategy,
    io.reactivex.t_2<Any>
{

    override fun a(uri: Uri, map: Map<String, List<String>>): Array<u2.n_2> {
        val factory = first as m2.q_2
        val format = second as r1.s_2
        // The returned array always holds exactly one element, chosen by `factory.c.c(format)`.
        return arrayOf<u2.n_2>(
            if (factory.c.c(format)) r3.i_2(factory.c.a(format), null) else c3.a_2(format)
        )
    }

    override fun d(emitter: aj.j_2<Any>) {
        val context = first as uj.i_2
        val source = second as ac.t_2
        val dispatcher = rk.h0_2.b
        val combined = rj.w_2.z(dispatcher, context)
        val job = rk.x_2.r(rk.u0_2.a, combined, rk.w_2.ATOMIC, ac.f_2(source, emitter, null, 25))
        // Cancelling the emitter cancels the job.
        si.b_2.e(emitter, si.a_2(yk.a_2(job)))
    }

    override fun accept(entry: Any?) {
        // Kinds 6, 7 and 9 each have their own branch. Every other kind is treated as a downstream
        // format change.
        when (kind) {
            6 -> {
                val controllerImpl = first as x4_2
                val parameters = second as r1.o1_2
                val player = entry as e5_2
                var paramsAccepted = parameters
                val overrides = parameters.H
                // With no overrides the original parameters pass through untouched and no builder
                // is made.
                if (!overrides.isEmpty()) {
                    val builder = parameters.a().c()
                    for (override in overrides.values) {
                        // Map each override onto the group registered under the same id.
                        val oldGroup = override.a
                        val newGroup =
                            controllerImpl.e.inverse().get(oldGroup.b)
                        // An override is remapped only when a group is registered under the old
                        // group's id and its `a` matches the old group's `a`. Otherwise the
                        // override is copied unchanged, so a group with a different `a` never
                        // receives it.
                        if (newGroup != null && override.a.a == newGroup.a) {
                            builder.a(r1.k1_2(newGroup, override.b))
                        } else {
                            builder.a(override)
                        }
                    }
                    paramsAccepted = builder.b()
                }
                player.setTrackSelectionParameters(paramsAccepted)
            }
            7 -> {
                val impl = first as x4_2
                val controller = second as w2_2
                val session = impl.b.get()
                // Skipped when `impl.b` holds nothing or `session.k()` returns true.
                if (session != null && !session.k()) {
                    session.h(controller, false)
                }
            }
            9 -> {
                val impl = first as x4_2
                val surface = second as Surface?
                val player = entry as e5_2
                val binder = impl.b.get()
                // Throws NullPointerException if `impl.b` holds nothing.
                Preconditions.checkNotNull(binder)
                // A null surface clears both the player's holder and `impl.g`.
                if (surface == null) {
                    player.setVideoSurfaceHolder(null)
                    impl.g = null
                } else {
                    val holder = w4_2(surface)
                    impl.g = holder
                    player.setVideoSurfaceHolder(holder)
                }
            }
            else -> {
                val eventInfo = first as b2.g0
                val mediaLoadData = second as m2.c0_2
                val listener = entry as m2.l0
                listener.onDownstreamFormatChanged(eventInfo.b, eventInfo.c as m2.g0, mediaLoadData)
            }
        }
    }

    override fun b(file: File) {
        val slave = first as w8.c_2
        val downloaded = second as w8.b_2
        // Both fields are set before `h` runs, so the callback sees them; a null `h` is skipped.
        slave.g = downloaded
        slave.f = file
        val onReady = slave.h
        onReady?.run()
    }

    override fun g(entry: k1_2) {
        when (kind) {
            1 -> {
                entry.x(first as c5_2, second as a5_2)
            }
            else -> {
                val fac = first as k5_2
                val cfg = second as r1.v0_2
                val player = entry
                if (!player.isConnected()) return
                // These use `==`, so a config or factory that compares equal counts as unchanged.
                val sameConfig = player.x == cfg
                val sameAdv = player.w == fac
                // When both the config and the factory are unchanged, this returns before any
                // field is written.
                if (sameConfig && sameAdv) return
                player.w = fac
                // `z` is rebuilt only on a config change, and `newAdvancer` is true only if the
                // rebuilt value differs from the old one.
                val recreateAdv = !sameConfig
                var newAdvancer = false
                var newRenderers = false
                var newSelectionParams = false
                if (recreateAdv) {
                    player.x = cfg
                    val old = player.z
                    player.z = k1_2.h(cfg, player.y)
                    newAdvancer = player.z != old
                }
                // `u` and `v` are rebuilt when the factory changed or `z` changed.
                if (!sameAdv || newAdvancer) {
                    val oldR = player.u
                    val oldS = player.v
                    player.u = k1_2.D(
                        player.t, player.s, fac, player.z, player.J
                    )
                    // This must follow the assignment to `u`, because `v` is computed from the new
                    // `u`.
                    player.v = k1_2.C(
                        player.u, player.s, player.J, fac, player.z
                    )
                    newRenderers = player.u != oldR
                    newSelectionParams = player.v != oldS
                }
                if (newAdvancer) {
                    player.i.f(13, q0_2(player, 0))
                }
                if (!sameAdv) {
                    val controller = player.o()
                    // These calls must run on `controller.f`'s looper thread; on any other thread
                    // `checkState` throws IllegalStateException.
                    Preconditions.checkState(Looper.myLooper() == controller.f.looper)
                    controller.e.d()
                }
                if (newSelectionParams) {
                    val controller = player.o()
                    Preconditions.checkState(Looper.myLooper() == controller.f.looper)
                }
                if (newRenderers) {
                    val controller = player.o()
                    Preconditions.checkState(Looper.myLooper() == controller.f.looper)
                    controller.e.c()
                }
            }
        }
    }

    override fun c(
        controller: h3_2,
        info: w2_2,
        i: Int,
    ): ListenableFuture<*> {
        return when (kind) {
            8 -> {
                val owner = first as String
                val ratingParams = second as r1.a1_2
                // A null future from `onSetRating` throws NullPointerException with this message.
                Preconditions.checkNotNull(
                    controller.e.onSetRating(controller.k, controller.v(info), owner, ratingParams),
                    "Callback.onSetRating must return non-null future",
                )
            }
            10 -> {
                val artworkSize = first as String
                val builder = second as v1_2
                (controller as j2_2).D(info, artworkSize, builder)
            }
            11 -> {
                val task = first as v4_2
                val stub = second as i4_2
                // When `controller.k()` is true, the task never runs and the result comes from
                // `a_2.h(-100)`.
                if (controller.k()) {
                    androidx.work.a_2.h(-100)
                } else {
                    u1.l0.g0(
                        task.c(controller, info, i),
                        o4_2(controller, info, stub, 0),
                    )
                }
            }
            else -> {
                val task = first as v4_2
                val stub = second as u4_2
                if (controller.k()) {
                    androidx.work.a_2.h(-100)
                } else {
                    u1.l0.g0(
                        task.c(controller, info, i),
                        o4_2(controller, info, stub, 1),
                    )
                }
            }
        }
    }

    override fun e(o: Any?): Int {
        val context = first as Context
        val format = second as r1.s_2
        val codecInfo = o as j2.n_2
        val mimeType = codecInfo.b
        // The codec must match either `format.n` or the alternative MIME type from `j2.w_2.c`. The
        // result is 1 only when both `c` and `d` also accept the format, and 0 otherwise.
        if (mimeType != format.n && mimeType != j2.w_2.c(format)) {
            return 0
        }
        if (codecInfo.c(context, format, false) && codecInfo.d(format)) {
            return 1
        }
        return 0
    }

    override fun f(info: w2_2) {
        when (kind) {
            3 -> {
                val stub = first as v3_2
                val ratingParams = second as r1.a1_2
                val impl = stub.g
                val streamConfig = impl.t.c()
                // Without a stream config, no rating is set.
                if (streamConfig != null) {
                    Preconditions.checkNotNull(
                        impl.e.onSetRating(impl.k, impl.v(info), streamConfig.a, ratingParams),
                        "Callback.onSetRating must return non-null future",
                    )
                }
            }
            4 -> {
                val stub = first as v3_2
                val impl = second as e_2
                impl.h(stub.g.t)
            }
            else -> {
                val stub = first as v3_2
                val mediaItem = second as f4.i0_2
                val mediaIdToRemove = mediaItem.a
                // `isEmpty` covers both null and "": the call is logged and ignored.
                if (TextUtils.isEmpty(mediaIdToRemove)) {
                    u1.b_2.o("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null")
                    return
                }
                val player = stub.g.t
                // Command 17 is the one the log message names as COMMAND_GET_TIMELINE; without it
                // the call is ignored.
                if (!player.isCommandAvailable(17)) {
                    u1.b_2.o(
                        "MediaSessionLegacyStub",
                        "Can't remove item by ID without COMMAND_GET_TIMELINE being available",
                    )
                    return
                }
                val timeline = player.getCurrentTimeline()
                val device = r1.h1_2()
                // Only the first item whose media id matches is removed; later duplicates stay.
                for (j2 in 0 until timeline.o()) {
                    if (TextUtils.equals(
                            timeline.m(j2, device, 0L).c.a,
                            mediaIdToRemove,
                        )
                    ) {
                        player.removeMediaItem(j2)
                        return
                    }
                }
            }
        }
    }

    override fun call() {
        val didomi = first as Didomi
        val vendorId = second as String
        Didomi.a(didomi, vendorId)
    }

    // Starts the check task at most once, when both settings allow it.
    override fun i() {
        // The whole block is skipped when `g9.a_2.b` returns true for `m8.d_2`. Errors are passed
        // to `g9.a_2.a` and not rethrown.
        val settings = first as b9.u_2?
        val appId = second as String?
        if (!g9.a_2.b(m8.d_2::class.java)) {
            try {
                var enabled = false
                val codelessEnabled = settings != null && settings.g
                if (!g9.a_2.b(i8.n0_2::class.java)) {
                    try {
                        i8.n0_2.a.e()
                        enabled = i8.n0_2.g.a()
                    } catch (e: Throwable) {
                        g9.a_2.a(i8.n0_2::class.java, e)
                    }
                }
                // Both conditions must hold. A null `settings` leaves `codelessEnabled` false, and
                // any error in the block above leaves `enabled` false.
                if (codelessEnabled && enabled) {
                    val manager = m8.d_2.a
                    if (!g9.a_2.b(manager)) {
                        try {
                            // `h` is set before submitting, so later calls never submit again,
                            // even if `execute` throws.
                            if (!m8.d_2.h) {
                                m8.d_2.h = true
                                i8.u_2.c().execute(j8.v_2(appId, 1))
                            }
                        } catch (e: Throwable) {
                            g9.a_2.a(manager, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                g9.a_2.a(m8.d_2::class.java, e)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val callback = first as cj.a_2<Any?>
        val rcpTracker = second as RemoteConfigRepository
        // The task's own result and success are ignored; the callback always gets the repository's
        // current config.
        callback.a(rcpTracker.getConfig())
    }

    // Tracks the successful validation and pops the back stack.
    override fun h(bundle: Bundle, key: String) {
        val tracker = first as XitiTracker
        val transmitFragment = second as TicketTransmitFragment

        XitiTracker.hitClickWithDefaults(
            tracker,
            TrackingType.NAVIGATION,
            transmitFragment.getTicketId(),
            2,
            "Tickets",
            "transmission",
            "validation_ok",
            64,
        )

        // A null activity skips the pop. A host that is not a TicketsActivity makes the cast throw
        // ClassCastException.
        val activity: androidx.fragment.app.FragmentActivity? = transmitFragment.activity as TicketsActivity?
        if (activity != null) {
            val manager = activity.supportFragmentManager
            manager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun invoke(state: Any?) {
        val holder = first as g8.b2_2
        val reason = second as Int
        val listener = state as r1.x0_2
        val current = (holder.b as c5_2).s()
        listener.onMediaItemTransition(current, reason)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context = first as Context
        val configuration = second as NewsContainerFragment
        // `position` must be a valid index into `tabs`.
        val tabState = configuration.tabs[position]
        // The `when` covers every HeaderState, so a new state needs its own string here or this
        // stops compiling.
        val textRes = when (tabState) {
            HeaderState.ALL -> R.string.news_tab_all
            HeaderState.NEWS -> R.string.news_tab_news
            HeaderState.VIDEOS -> R.string.news_tab_videos
            HeaderState.PHOTOS -> R.string.news_tab_photos
        }
        tab.text = context.getString(textRes)
    }

    // Applies the reported video size as the container's dimension ratio.
    override fun processEvent(event: Event?) {
        val businessTab = first as VideoBinding
        val decorView = second as androidx.constraintlayout.widget.ConstraintSet
        // Both values must be present and Int; otherwise the layout is left as is. For example,
        // width 1920 and height 1080 give "1920:1080".
        val width = event?.properties?.get("width") as? Int
        if (width != null) {
            val height = event?.properties?.get("height") as? Int
            if (height != null) {
                val videoSize = "$width:$height"
                val container = businessTab.playerContainer as FrameLayout
                val videoView = businessTab.contentLayout as ConstraintLayout
                val params = container.layoutParams as ConstraintLayout.LayoutParams
                // The constraints are reapplied only when the ratio differs from the one already
                // set.
                if (params.dimensionRatio != videoSize) {
                    decorView.clone(videoView)
                    decorView.getConstraint(businessTab.playerContainer.id).layout.dimensionRatio = videoSize
                    decorView.applyTo(videoView)
                }
            }
        }
    }

}
