/*
 * Reacts to lifecycle changes of several ticket screens from one observer class, choosing its
 * behaviour by mode in each callback. The three constructor values change meaning with the mode.
 * For mode 0, target is the store view model, host the activity and payload the details fragment.
 * For mode 1 and the other modes, target is the analytics tracker and host the activity. For mode
 * 2, target is a View, host its global layout listener and payload a LayoutHolder. Only onDestroy,
 * onPause and onResume do any work.
 */
package app.sessions

import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galvimex.dradato.ui.tickets.TicketsActivity
import common.AnalyticsTracker
import flows.SharedState
import viewmodel.StateStoreViewModel
import ticket.transmit2.TicketTransmitFragment
import views.LayoutHolder

/**
 * Mode 0: ticket details screen, 1: ticket transmission, 2: global layout listener cleanup,
 * any other mode: ticket attribution form.
 */
class TicketsLifecycleObserver(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
    @JvmField val host: Any?,
    @JvmField val payload: Any?
) : DefaultLifecycleObserver {

    /**
     * Lets callers pass analytics first and the mode last; it maps analytics to target and
     * activity to host.
     */
    constructor(analytics: AnalyticsTracker, payload: Any?, activity: TicketsActivity, mode: Int) : this(
        analytics, mode, activity, payload
    )

    /** The transmission screen's observer (mode 1). */
    constructor(analytics: AnalyticsTracker, payload: TicketTransmitFragment, activity: TicketsActivity) :
        this(analytics, payload, activity, 1)

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (mode) {
            // Clears FLAG_SECURE from the activity window, so later content in that window can
            // again be captured.
            0 -> {
                (host as TicketsActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            1 -> {
            }
            // Detaches the listener and drops the holder's view references, so the destroyed views
            // are no longer reachable through the holder.
            2 -> {
                (target as View).viewTreeObserver.removeOnGlobalLayoutListener(host as ViewTreeObserver.OnGlobalLayoutListener)
                val holder = payload as LayoutHolder
                holder.view = null
                holder.spacer = null
            }
            else -> {
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                val activity = (payload as TicketDetailsFragment).requireActivity()
                val window = activity.window
                val attributes = activity.window.attributes
                // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting; assigning
                // the attributes back to the window is what applies the change.
                attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                window.attributes = attributes
            }
            else -> {
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            // Reloads tickets through the current state's onResume and calls updateHeader with
            // false, whereas mode 1 and the form modes pass true.
            0 -> {
                (((target as StateStoreViewModel).store.states.flow as SharedState).source.value as TicketsState).onResume()
                val activity = host as TicketsActivity
                activity.updateHeader(false)
                val window = activity.window
                val attributes = activity.window.attributes
                // Full brightness so the ticket code can be scanned
                attributes.screenBrightness = 1f
                window.attributes = attributes
            }
            // Tracks the transmission page under the fragment's ticket id.
            1 -> {
                (target as AnalyticsTracker).trackPage(
                    (payload as TicketTransmitFragment).ticketId, 2, "Tickets", "transmission", "transmettre_billet"
                )
                (host as TicketsActivity).updateHeader(true)
            }
            2 -> {
            }
            else -> {
                (target as AnalyticsTracker).trackPage(
                    payload as String, 2, "Tickets", "attribution", "formulaire_attribution"
                )
                (host as TicketsActivity).updateHeader(true)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
