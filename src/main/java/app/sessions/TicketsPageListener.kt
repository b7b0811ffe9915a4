/*
 * Handles page selection in the ticket pager: it reports the selected ticket to analytics and to
 * the ticket itself, then schedules per-page scroll work. The page is looked up in the store's
 * newest state at the moment of selection.
 */
package app.sessions

import android.view.ViewTreeObserver
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import form.HeaderBinding
import common.AnalyticsTracker
import analytics.AnalyticsTracker.Companion.toSiteLevelPair
import flows.SharedState
import kotlin.jvm.internal.Ref
import viewmodel.StateStoreViewModel
import app.dispatch.ViewTaskRunnable

internal class TicketsPageListener(
    @JvmField val viewModel: StateStoreViewModel,
    @JvmField val scrollRef: Ref.ObjectRef<Any?>,
    @JvmField val binding: HeaderBinding,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val detailsViewModel: SessionViewModel
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // getOrNull makes a position beyond the current page list skip tracking, but the scroll
        // task below is still posted.
        val page = ((viewModel.store.states.flow as SharedState).source.value as TicketsState).pages.getOrNull(position)
        if (page != null) {
            val ticket = page.ticket
            val id = ticket.id
            val parameters = mapOf(ticket.status.toSiteLevelPair())
            analytics.trackPage(id, 2, "Tickets", "Details", extraProperties = parameters)
            ticket.onSelected(id)
        }

        val scrollRef = this.scrollRef
        val scrollListener = scrollRef.element as ViewTreeObserver.OnScrollChangedListener
        // The first child of a ViewPager2 is its internal RecyclerView
        val recyclerView = (binding.headerTeamName as ViewPager2)[0] as RecyclerView
        // Posting defers the task until the UI thread finishes its current work; the runnable gets
        // both the holder and the listener it held at this moment.
        recyclerView.post(ViewTaskRunnable(recyclerView, position, scrollRef, detailsViewModel, scrollListener))
    }
}
