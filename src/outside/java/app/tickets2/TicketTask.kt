package app.tickets2

import android.content.Context
import flows.SharedState
import android.content.Intent
import analytics.DateUtils
import analytics.DeepLinkRouter
import analytics.MainDestination
import analytics.XitiTracker
import app.blocks.BlockHolder
import app.blocks.ListProvider
import app.blocks.RequestHolder
import app.core.DispatchFunction
import app.core.ViewUtils
import app.matches.LiveMatchesFragment
import app.matches.UpcomingMatchesFragment
import app.match.MatchStatus
import app.notifications.ScheduleAdapter
import app.schedule2.MatchSchedule
import app.schedule2.ScheduleData
import app.state.Resource
import app.viewmodel.StateViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import viewmodel.StateStoreViewModel

/**
 * Runs the action picked by name, casting target and the other two arguments to the types that
 * action expects; a wrong type throws ClassCastException. Names 0 to 3 have their own branch, and
 * any other value renders a block.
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
                    // States other than the two below track nothing and leave the flag unset, so a
                    // later call can still record the page.
                    val state = ((viewModel.store.states.flow as SharedState).source.value as TicketsCalendarUiState).state
                    when (state) {
                        is ContentState -> {
                            tracked.element = true
                            tracker.trackPage(
                                "liste_billets",
                                2,
                                "Tickets",
                                if (state.tabIds.isNotEmpty()) "avec_billets" else "sans_billet"
                            )
                        }
                        is CalendarLoadingState -> {
                            // Nothing is tracked while the calendar is loading. Once loading stops
                            // without content, the page counts as having no tickets.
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
                val destination = thirdArg as MainDestination?
                DeepLinkRouter.startWithFeatureCheck(
                    activity,
                    arrayOf("fantasy_game", "gaming_fantasy_game"),
                    DeepLinkRouter.withLoginGuard(activity, intent, destination),
                    null,
                    DispatchFunction(18)
                )
            }
            3 -> {
                val fragment = target as UpcomingMatchesFragment
                val format = secondArg as SimpleDateFormat
                val adapter = thirdArg as ScheduleAdapter
                val viewModel = fragment.viewModel
                // A null resource or null data gives an empty list here, not an error.
                val resource = viewModel.matches.value as Resource?
                val scheduleData = if (resource != null) ViewUtils.getDataOrNull(resource) as ScheduleData? else null
                val entryMatches = scheduleData?.matchEntries?.map { it.matches }?.flatten()
                val filtered = fragment.filterMatches(null, UpcomingMatchesFragment.flatten(entryMatches ?: emptyList()))
                // The day header takes its date from the first filtered match. With no match it
                // gets a null date.
                val dateSchedule = filtered.firstOrNull()?.date?.dateSchedule
                val dayItems = UpcomingMatchesFragment.withDateHeader(filtered, format, dateSchedule)
                // each of the next games gets its own date header
                val nextGameItems = scheduleData?.nextGames?.map { game ->
                    val courts = game.courts?.map { court ->
                        fragment.filterMatches(null, UpcomingMatchesFragment.flatten(court.matches))
                    }?.flatten()
                    UpcomingMatchesFragment.withDateHeader(courts ?: emptyList(), format, game.dateSchedule)
                }?.flatten()

                // The whole list is replaced, so a full notifyDataSetChanged follows.
                adapter.items = dayItems + (nextGameItems ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val viewModel = target as StateViewModel
                val fragment = secondArg as LiveMatchesFragment
                val adapter = thirdArg as ScheduleAdapter
                val schedule = viewModel.stateHolder.value as MatchSchedule?
                val entries = schedule?.entries ?: emptyList()
                // keep only the matches whose status is shown on this tab
                val items = entries.map { entry ->
                    entry.matches.filter { match ->
                        when (match.statusInfo) {
                            // Only live and finished matches stay, and a match with no status is
                            // dropped.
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
                val matches = fragment.filterMatches(null, items.flatten())
                val result = ArrayList<Any>()
                // today's date heads the list when there are matches
                if (matches.isNotEmpty()) {
                    // The header shows today's date on this device, not a date from the schedule.
                    val dateUtils = DateUtils
                    result += dateUtils.formatDateLocalized(
                        Calendar.getInstance().timeInMillis,
                        dateUtils.getDatePattern()
                    )
                }
                result += matches

                adapter.items = result
                adapter.notifyDataSetChanged()

                // check items of entries
                if (entries.isEmpty()) {
                    // This is decided on the unfiltered entries. With entries present but no match
                    // kept, the list is empty and this state stays hidden.
                    fragment.showEmptyState()
                } else {
                    fragment.hideEmptyState()
                }
            }
            else -> {
                val blockHolder = target as BlockHolder
                val provider = secondArg as ListProvider
                val requestHolder = thirdArg as RequestHolder
                // A block holder without a renderer throws here. This is the only branch whose
                // result is not Unit.
                val renderer = blockHolder.renderer!!
                val items = provider.items
                return renderer.render(requestHolder.request.key, items)
            }
        }
        return Unit
    }
}
