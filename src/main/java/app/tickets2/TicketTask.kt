/*
 * Carries out one of three actions selected by name and always returns Unit. Name 0 sends one
 * page-tracking hit once the tickets calendar state has settled. Name 1 starts an intent through a
 * feature check and a login guard. Name 2 rebuilds the live-matches list from the view model's
 * schedule and shows or hides the fragment's empty state.
 */
package app.tickets2

import android.content.Context
import flows.SharedState
import android.content.Intent
import analytics.DateUtils
import analytics.DeepLinkRouter
import analytics.MainDestination
import analytics.XitiTracker
import app.core.DispatchFunction
import app.matches.LiveMatchesFragment
import app.match.MatchStatus
import app.notifications.ScheduleAdapter
import app.schedule2.MatchSchedule
import app.viewmodel.StateViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref
import viewmodel.StateStoreViewModel

/**
 * Runs the action picked by name, casting target and the other two arguments to the types that
 * action expects; a wrong type throws ClassCastException. Names 0 to 2 have their own branch.
 */
class TicketTask(val target: Any?, val name: Int, val secondArg: Any?, val thirdArg: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (name) {
            0 -> {
                val tracked = target as Ref.BooleanRef
                val viewModel = secondArg as StateStoreViewModel
                val tracker = thirdArg as XitiTracker
                // the tickets page is tracked only once
                if (!tracked.element) {
                    // The state is read from the store's current value rather than awaited; while
                    // a CalendarLoadingState is still loading nothing is sent and the flag stays
                    // false, so a later call can still track.
                    val state = ((viewModel.store.states.flow as SharedState).source.value as TicketsCalendarUiState).state
                    when (state) {
                        is ContentState -> {
                            tracked.element = true
                            // Example: a ContentState with no tabIds reports sans_billet, the same
                            // label as a CalendarLoadingState whose isLoading is false.
                            tracker.trackPage(
                                "liste_billets",
                                2,
                                "Tickets",
                                if (state.tabIds.isNotEmpty()) "avec_billets" else "sans_billet"
                            )
                        }
                        is CalendarLoadingState -> {
                            if (!state.isLoading) {
                                tracked.element = true
                                tracker.trackPage(
                                    "liste_billets",
                                    2,
                                    "Tickets",
                                    "sans_billet"
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                val activity = target as Context
                val intent = secondArg as Intent
                // The intent is wrapped by DeepLinkRouter.withLoginGuard before
                // startWithFeatureCheck, which also receives the two feature keys and
                // DispatchFunction(18).
                val destination = thirdArg as MainDestination?
                DeepLinkRouter.startWithFeatureCheck(
                    activity,
                    arrayOf("fantasy_game", "gaming_fantasy_game"),
                    DeepLinkRouter.withLoginGuard(activity, intent, destination),
                    null,
                    DispatchFunction(18)
                )
            }
            2 -> {
                val viewModel = target as StateViewModel
                val fragment = secondArg as LiveMatchesFragment
                val adapter = thirdArg as ScheduleAdapter
                // A missing schedule yields no entries, so the list ends up empty and the empty
                // state shows.
                val schedule = viewModel.stateHolder.value as MatchSchedule?
                val entries = schedule?.entries ?: emptyList()
                // keep only the matches whose status is shown on this tab
                val items = entries.map { entry ->
                    entry.matches.filter { match ->
                        when (match.statusInfo) {
                            // The when covers null and every listed status with no else; only LIVE
                            // and FINISHED matches are kept.
                            MatchStatus.LIVE, MatchStatus.FINISHED -> {
                                true
                            }
                            MatchStatus.UPCOMING, MatchStatus.TO_FINISH, MatchStatus.INTERRUPTED,
                            MatchStatus.CANCELLED, MatchStatus.TBD,
                            null -> {
                                false
                            }
                        }
                    }
                }
                // Example: entries holding [LIVE, UPCOMING] and [FINISHED] flatten to two matches;
                // if filterMatches keeps both, the result is the date header then those two, three
                // items.
                val matches = fragment.filterMatches(null, items.flatten())
                val result = ArrayList<Any>()
                // today's date heads the list when there are matches
                if (matches.isNotEmpty()) {
                    // The header is today's date from the device clock, formatted with
                    // DateUtils.getDatePattern; it is added before nulls are dropped from matches.
                    val dateUtils = DateUtils
                    result += dateUtils.formatDateLocalized(
                        Calendar.getInstance().timeInMillis,
                        dateUtils.getDatePattern()
                    )
                }
                result.addAll(matches.filterNotNull())

                // The whole list is replaced and notifyDataSetChanged rebinds every row.
                adapter.items = result
                adapter.notifyDataSetChanged()

                // check items of the shown list
                if (result.isEmpty()) {
                    // This is decided on the filtered list, so entries with no match kept still
                    // show this state.
                    fragment.showEmptyState()
                } else {
                    fragment.hideEmptyState()
                }
            }
        }
        return Unit
    }
}
