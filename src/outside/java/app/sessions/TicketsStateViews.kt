package app.sessions

import analytics.AnalyticsTracker
import app.bubble.FeedCoroutine
import app.db.schema.StatefulCollector
import app.tickets2.TicketStateCollector
import androidx.viewpager2.widget.ViewPager2
import cells.CellAdapter
import com.galvimex.dradato.ui.tickets.TicketsActivity
import form.HeaderBinding
import ticket.details.TicketDetailsItem

/** The pager's pages: one per ticket, in the order of [TicketDetailsUiState.items]. */
val TicketDetailsUiState.pages: List<TicketDetailsItem> get() = items.filterIsInstance<TicketDetailsItem>()

/** The screen is shown again: the tickets reload once if a ticket screen was opened from it. */
fun TicketDetailsUiState.onResume() {
    inputConsumer()
}

/** The pager's adapter takes the ticket pages of [state]. */
fun CellAdapter.update(state: TicketDetailsUiState) = submitList(state.items)

/**
 * The details screen shows this state (TicketStateCollector's mode 1): the header's texts, the
 * loader, the pager at the current ticket, the transmission popup and the screenshot guard.
 */
suspend fun TicketDetailsUiState.render(binding: HeaderBinding, analytics: AnalyticsTracker, fragment: TicketDetailsFragment, activity: TicketsActivity) {
    val adapter = (binding.headerTeamName as ViewPager2).adapter as CellAdapter
    TicketStateCollector(binding, adapter, analytics, fragment, activity, 1).emit(this)
}

/** An effect of the details screen, carried out with [fragment] (StatefulCollector's kind 1). */
suspend fun Any?.handle(analytics: AnalyticsTracker, fragment: TicketDetailsFragment) =
    StatefulCollector(1, analytics, fragment).emit(this)

/** Every page follows the pages' shared scroll position while [fragment]'s view lives (FeedCoroutine's kind 1). */
suspend fun SessionViewModel.bind(fragment: TicketDetailsFragment, binding: HeaderBinding) {
    scrollPositionFlow.collect { FeedCoroutine(binding, 1, it).run() }
}
