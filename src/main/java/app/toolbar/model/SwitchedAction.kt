/*
 * Bundles many small callbacks into one function object: the integer kind picks a branch, and both
 * captured values are cast to whatever that branch needs, so each kind must be paired with
 * matching argument types or a cast throws ClassCastException. Branches cover toolbar radio and
 * music setup, home feed reloads, navigation, schedule list building, analytics clicks, video
 * pausing and focus-driven resume. Most return Unit, while kinds 0, 14 and 21 return a connector,
 * the playing flag and Koin parameters. Kinds 16 and 17 take another SwitchedAction as their
 * second value and invoke it, so instances chain.
 */
package app.toolbar.model

import org.koin.core.parameter.parametersOf
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.account.AccountPage
import app.photos.TrackingAction
import app.focus.FocusTracker
import app.home2.HomeReducer2
import app.home2.ContentStateP
import app.events.putDestination
import app.model.match.MatchStatus
import app.player.MusicConnector
import ui.MatchDetailsPresenter
import ui.ProfileFragment
import app.matches.ResultsFragment
import app.notifications.ScheduleAdapter
import app.state.dataOrNull
import ticket.assign.TicketAssignFragment
import ticket.transmit2.TicketTransmitFragment
import app.ui.binding.FeedBinding
import app.ui.binding.MediaSessionBinder
import app.ui.binding.VideoBinding
import app.ui.binding.TicketAssignBinding
import app.util.AnalyticsTracker
import analytics.DateUtils
import analytics.DeepLinkRouter
import analytics.RemoteConfigRepository
import analytics.LocaleUtils
import app.util.NavigationType
import app.util.ScreenOrigin
import analytics.SettingsDestination
import com.brightcove.player.R
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import java.io.IOException
import kotlin.jvm.internal.Ref
import runtime.EventSender
import app.home.ServiceFactory
import androidx.media3.session.MediaBrowser

/**
 * Runs one of several callbacks, picked by [kind], on the two captured values.
 */
class SwitchedAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {

    /**
     * Builds kind 2 with the browser stored as first and the toolbar as second, the reverse of
     * this parameter order, which is what branch 2 casts them to.
     */
    constructor(b1: RgToolbar, c1: MediaBrowser) : this(2, c1, b1)

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? =
        when(kind) {
            // Kind 0 returns a MusicConnector bound to the lifecycle of the toolbar's closest
            // view-tree owner; first must be a Context.
            0 -> {
                first as Context
                var view: View? = second as RgToolbar
                var owner: LifecycleOwner? = null
                // Walks up the view tree to the nearest LifecycleOwner
                while (view != null) {
                    // An owner tagged on the view itself wins over any ancestor, so the search
                    // stops at the first hit.
                    val tagged = view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
                    if (tagged != null) {
                        owner = tagged
                        break
                    }
                    var parent: ViewParent? = view.parent
                    // A view with no parent may still name one through the disjoint-parent tag,
                    // letting the walk cross detached hierarchies; if neither exists the loop ends
                    // with owner still null.
                    if (parent == null) {
                        parent = view.getTag(com.galvimex.androlandgarros.R.id.view_tree_disjoint_parent) as? ViewParent
                    }
                    view = parent as? View
                }
                // Needs an owner to have been found; with none, the !! throws
                // NullPointerException.
                MusicConnector(first, owner!!.lifecycle)
            }

            1 -> {
                // Kind 1 hands the captured action and toolbar to RgToolbar.runAndConnect.
                RgToolbar.runAndConnect(first as () -> Unit, second as RgToolbar)
                Unit
            }

            2 -> {
                (second as RgToolbar).updateRadioStatus(first as MediaBrowser)
                Unit
            }

            // Kind 3 sends the content-state event first, then invokes the banner, menu, service
            // and live feeds in that order.
            3 -> { second as HomeReducer2
                first as EventSender
                first.send(ContentStateP.INSTANCE)
                second.bannerFeed.invoke()
                second.menuFeed.invoke()
                second.serviceFeed.invoke()
                second.liveFeed.invoke()
                Unit
            }

            4 -> { second as ScreenOrigin
                first as Context
                // Kind 4 builds the profile account page intent tagged with the screen origin,
                // wraps it in the login guard, then starts it with a fade.
                DeepLinkRouter.startWithFadeAnimation(
                    first, DeepLinkRouter.withLoginGuard(
                        first, com.bumptech.glide.UiHelpers.l(first, AccountPage.PROFILE).putDestination(second), second)
                )
                Unit
            }


            6 -> { second as SettingsDestination
                first as MatchDetailsPresenter

                // Kind 6 treats the presenter's activity as a ProfileFragment and passes that
                // fragment's host activity to logoutAndNavigate; requireActivity throws if the
                // fragment is detached.
                val fragment: Fragment = first.activity as ProfileFragment
                DeepLinkRouter.logoutAndNavigate(fragment.requireActivity(), second)
                Unit
            }




            10 -> { second as MediaSessionBinder
                first as ScheduleContainerFragment

                // Kind 10 shows the day list and pager only when the remote config reports program
                // content, otherwise only the empty message, so exactly one of the two states is
                // visible.
                val isVisible = (first.sessionLazy.value as RemoteConfigRepository).config.isContentAvailable("program")

                second.daysRecyclerView.visibility = if (isVisible) View.VISIBLE else View.GONE
                second.viewPager.visibility = if (isVisible) View.VISIBLE else View.GONE
                second.emptyMessage.root.visibility = if (isVisible) View.GONE else View.VISIBLE
                Unit
            }

            11 -> { first as AnalyticsTracker
                val ticketId = (second as TicketTransmitFragment).ticketId

                // Kinds 11 and 22 send the same click hit except for the value and the fifth
                // label; here the value is the fragment's ticketId.
                first.hitClickWithDefaults(
                    NavigationType.NAVIGATION,
                    ticketId,
                    2,
                    "Tickets",
                    "transmission",
                    "confirmer"
                )
                Unit
            }

            12 -> { second as ResultsFragment
                first as ScheduleAdapter

                val fragment = second
                // Kind 12 replaces the adapter data with one flat list; a null state or missing
                // data yields an empty list.
                first.groups = fragment.viewModel.state.value?.dataOrNull()?.filteredMatches.orEmpty()
                    .map { event ->
                        val day = event.schedule
                        // A day with no schedule or no rounds contributes no matches; otherwise
                        // each court's uncompleted matches pass through filterMatches with the
                        // day's round id and are concatenated.
                        val matches = day?.roundSet
                            ?.map { court ->
                                fragment.filterMatches(day.roundId, court.matches.filter { match ->
                                    when (match.status) {
                                        MatchStatus.UNCOMPLETED -> true
                                        else -> false
                                    }
                                })
                            }
                            ?.flatten()
                            ?: emptyList()
                        val date = day?.roundId
                        val group = ArrayList<Any?>()
                        // Each non-empty day starts with its formatted date header
                        if (matches.isNotEmpty()) {
                            // The round id is read as yyyyMMdd and rewritten in the locale's date
                            // pattern; for a day whose two courts keep 2 and 1 matches the group
                            // becomes header, m1, m2, m3, while a day with none adds nothing.
                            val header = DateUtils.reformatDate(date, "yyyyMMdd", DateUtils.getDatePattern(), LocaleUtils.getLocale())
                            if (!group.contains(header)) {
                                group.add(header)
                            }
                        }
                        group.addAll(matches)
                        group
                    }
                    .flatten()
                // The whole list was swapped, so every row is redrawn.
                first.notifyDataSetChanged()
                Unit
            }

            13 -> { second as FeedBinding
                first as TrackingAction

                // Kind 13 evaluates the tracking action for its flag: true gives the toolbar
                // elevation 8, shows header and footer and hides the container; false reverses all
                // four.
                val isRaised = first() as Boolean
                second.toolbar.elevation = if (isRaised) 8.0f else 0.0f
                second.header.visibility = if (isRaised) View.VISIBLE else View.GONE
                second.footer.visibility = if (isRaised) View.VISIBLE else View.GONE
                second.container.root.visibility =
                    if (isRaised) View.GONE else View.VISIBLE
                Unit
            }

            14 -> { second as VideoActivity
                first as VideoBinding
                (first.videoView as BrightcoveExoPlayerVideoView).isPlaying.also {
                    if (it) {
                        (first.videoView as BrightcoveExoPlayerVideoView).pause()
                        second.resumeRequested = true
                    }
                }
            }

            15 -> { second as ServiceFactory
                first as FocusTracker

                // Kind 15 clears the pending flag before running the factory, so kind 16 will not
                // rerun it on focus return unless kind 17 sets the flag again.
                first.log("resume block")
                first.resumePending = false

                second()
                Unit
            }

            16 -> { second as SwitchedAction
                first as FocusTracker

                // Kind 16 marks focus as regained and reruns the chained action only while a
                // resume is still pending.
                first.log("onFocusReturnBack")
                first.hasFocus = true

                if (first.resumePending) {
                    first.log("restart resume")
                    second()
                }
                Unit
            }

            17 -> { second as SwitchedAction
                first as FocusTracker

                first.log("onLooseFocusBySystem")
                first.hasFocus = false
                // Kind 17 marks focus lost and stores the chained action's result, which must be a
                // Boolean, as the pending-resume flag.
                first.resumePending = second() as Boolean
                Unit
            }




            21 -> { second as String
                first as TicketAssignFragment

                // Kind 21 returns Koin parameters holding the session id from the fragment
                // arguments followed by the string; a missing EXTRA_SESSION_ID makes the !! throw.
                parametersOf(
                    first.requireArguments().getString("EXTRA_SESSION_ID")!!,
                    second
                )
            }

            22 -> { second as String
                first as AnalyticsTracker

                // Same hit as kind 11, labelled attribution, with the captured string as its
                // value.
                first.hitClickWithDefaults(
                    NavigationType.NAVIGATION,
                    second,
                    2,
                    "Tickets",
                    "attribution",
                    "confirmer"
                )
                Unit
            }

            else -> { second as View
                // Every kind without a branch of its own lands here, so it must carry a
                // TicketAssignBinding and a View.
                first as TicketAssignBinding

                // Places the label just after the end of the typed text
                val offset = (first.label.measuredWidth / 2 - first.input.measuredWidth / 2).toFloat()
                // With a label 100 px wide and an input 300 px wide, offset is 50 − 150 = −100;
                // text measuring 120 px gives offsetX 20, to which the UiHelpers.d result for 3 is
                // added.
                val offsetX = first.input.paint.measureText(first.input.text.toString()) + offset
                val translation = com.bumptech.glide.UiHelpers.d(second.context, 3.0f) + offsetX
                // The translation is written only when it differs from the current value.
                if (first.label.translationX != translation) {
                    first.label.translationX = translation
                }
                Unit
            }
        }
}
