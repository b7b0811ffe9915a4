package app.sessions

import analytics.AnalyticsTracker
import androidx.viewpager2.widget.ViewPager2
import app.bubble.FeedCoroutine
import app.db.schema.StatefulCollector
import app.tickets2.TicketStateCollector
import cells.CellAdapter
import com.galvimex.dradato.ui.tickets.TicketsActivity
import form.HeaderBinding

// The ticket details screen's steps under the names its fragment calls them by.

/** The screen resumed: the state's input consumer runs (the store reloads the tickets if one was opened meanwhile). */
internal fun TicketDetailsUiState.onResume() = inputConsumer()

/** The ticket pages of [state] go to the pager. */
internal fun CellAdapter.update(state: TicketDetailsUiState) = submitList(state.items)

/** Shows this state in the screen's header, pages, popup and window flags ([TicketStateCollector]'s details mode). */
internal suspend fun TicketDetailsUiState.render(
    binding: HeaderBinding,
    analytics: AnalyticsTracker,
    fragment: TicketDetailsFragment,
    activity: TicketsActivity,
) = TicketStateCollector(binding, (binding.headerTeamName as ViewPager2).adapter as CellAdapter, analytics, fragment, activity, 1)
    .emit(this)

/** Answers one effect of the details store (web link, transmit, assign, upgrade popup: [StatefulCollector] kind 1). */
internal suspend fun Any?.handle(analytics: AnalyticsTracker, fragment: TicketDetailsFragment) =
    StatefulCollector(1, analytics, fragment).emit(this)

/** Keeps the header in step with the pages' scroll position while the collecting scope lives. */
internal suspend fun SessionViewModel.bind(fragment: TicketDetailsFragment, binding: HeaderBinding) {
    scrollPositionFlow.collect { FeedCoroutine(binding, null, 1)(it) }
}
