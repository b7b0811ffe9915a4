/*
 * Implements three unrelated callbacks on one object, each casting its two captured values to the
 * types that callback needs. A fragment result records a tracking hit with the fragment's ticket
 * id and clears the back stack. Tab configuration labels each tab from the header state at its
 * position. A player event sets the player container's ratio to the reported width and height.
 * Each instance must hold the values its registered callback expects, or the casts fail when it is
 * called.
 */
package app.callbacks2

import analytics.NavigationType
import analytics.XitiTracker
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VideoBinding
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import news.HeaderState
import ticket.transmit2.TicketTransmitFragment

/**
 * Several small callbacks packed into one class. [kind] selects the behaviour of the
 * methods that serve more than one callback; [first] and [second] hold the captured values.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : androidx.fragment.app.FragmentResultListener,
    EventListener,
    TabLayoutMediator.TabConfigurationStrategy
{

    // Tracks the successful validation and pops the back stack.
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // The key and bundle are not read, so any result delivered here triggers the tracking and
        // navigation below.
        val tracker = first as XitiTracker
        val transmitFragment = second as TicketTransmitFragment

        tracker.hitClickWithDefaults(
            NavigationType.NAVIGATION,
            transmitFragment.ticketId,
            2,
            "Tickets",
            "transmission",
            "validation_ok",
        )

        val activity: androidx.fragment.app.FragmentActivity? = transmitFragment.activity as TicketsActivity?
        if (activity != null) {
            val manager = activity.supportFragmentManager
            // Passing null with the inclusive flag pops every entry on the back stack, not only
            // the top one.
            manager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context = first as Context
        val configuration = second as NewsContainerFragment
        val tabState = configuration.tabs[position]
        // As an expression without else, this when must cover every header state, so a new state
        // needs a label here before it compiles.
        val textRes = when (tabState) {
            HeaderState.ALL -> R.string.news_tab_all
            HeaderState.NEWS -> R.string.news_tab_news
            HeaderState.VIDEOS -> R.string.news_tab_videos
            HeaderState.PHOTO_GALLERIES -> R.string.news_tab_photos
        }
        tab.text = context.getString(textRes)
    }

    // Applies the reported video size as the container's dimension ratio.
    override fun processEvent(event: Event?) {
        val businessTab = first as VideoBinding
        val decorView = second as androidx.constraintlayout.widget.ConstraintSet
        // Both dimensions must be present as Int; a null event, a missing key or another type
        // leaves the layout unchanged.
        val width = event?.properties?.get("width") as? Int
        if (width != null) {
            val height = event?.properties?.get("height") as? Int
            if (height != null) {
                // For example, width 1920 and height 1080 give the ratio "1920:1080".
                val videoSize = "$width:$height"
                val container = businessTab.playerContainer as FrameLayout
                val videoView = businessTab.contentLayout as ConstraintLayout
                val params = container.layoutParams as ConstraintLayout.LayoutParams
                // Comparing with the current ratio skips rebuilding the constraints when the size
                // has not changed.
                if (params.dimensionRatio != videoSize) {
                    // Cloning first copies the content layout's existing constraints, so applying
                    // the set changes only the container's ratio.
                    decorView.clone(videoView)
                    decorView.getConstraint(businessTab.playerContainer.id).layout.dimensionRatio = videoSize
                    decorView.applyTo(videoView)
                }
            }
        }
    }

}
