/*
 * A RecyclerView scroll listener whose reaction is chosen by type: 2 drives a bubble widget, 3
 * pages a news list, 0 calls a callback near the list end, and any other value shows or hides a
 * matches FAB. target is cast per type, so it must match.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bubble.BaseStoriesWidget
import app.dispatch.CloseButtonDelegate
import app.matches.MatchesBaseFragment
import app.matches.fab
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.ui.BubbleTriggerView
import news.NewsFragment

class ScrollListener(val target: Any, val type: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(adapter: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            2 -> {
                super.onScrolled(adapter, dx, dy)
                // Scroll calls with no movement in either direction are dropped before any preload
                // or tracking happens.
                if (dx == 0 && dy == 0) return
                val bubble = target as BubbleTriggerView
                bubble.preloadVisibleItems()
                // Only scrolls that are not programmatic, on a configured widget, are tracked and
                // post the delegate. Otherwise the items have only been preloaded.
                if (!bubble.isProgrammaticScroll && bubble.isConfigured) {
                    bubble.trackEvent(JOINTrackingEvent.EVENT_WIDGET_SCROLLED)
                    bubble.post(CloseButtonDelegate(18, bubble, this))
                    return
                }
            }
            3 -> {
                val layoutManager = adapter.layoutManager
                // A layout manager that is not linear yields -1, which makes the threshold 9.
                val firstVisibleCount = if (layoutManager is LinearLayoutManager) {
                    layoutManager.findFirstVisibleItemPosition()
                } else {
                    -1
                }
                val totalCount = adapter.adapter?.itemCount ?: 0
                // Example: first visible 45 of 50 items gives 55 > 50, so the next page is
                // requested. First visible 30 gives 40, so nothing happens.
                val threshold = firstVisibleCount + 10
                // Asks the presenter for the next page once the list nears its end
                if (threshold > totalCount) {
                    val presenter = (target as NewsFragment).presenter
                    if (presenter != null && !presenter.paused) {
                        val nextPage = presenter.computeNextPage(false)
                        // A computed page equal to the current one is skipped, so repeated scroll
                        // events during a load do not request the same page again.
                        if (nextPage != presenter.currentPage) {
                            presenter.loadPage(nextPage)
                        }
                    }
                }
            }
            0 -> {
                val goalsAdapter = adapter.adapter
                if (goalsAdapter != null) {
                    val itemCount: Int = goalsAdapter.getItemCount()
                    // Example: with 20 items and the last visible at 17, 3 + 17 >= 20 fires the
                    // callback. It fires again on every later scroll event while that still holds.
                    val lastVisibleItem = when (val layoutManager = adapter.layoutManager) {
                        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        else -> -1
                    }
                    // Triggers the callback when the last visible item is within three of the end
                    if (3 + lastVisibleItem >= itemCount) {
                        (target as Function0<*>).invoke()
                    }
                }
            }
            else -> {
                // The cast throws unless the manager is a LinearLayoutManager. A position of -1
                // (nothing completely visible) or 0 keeps the FAB gone.
                val recycler = adapter.layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItemPosition: Int = recycler.findFirstCompletelyVisibleItemPosition()
                val binding = (target as MatchesBaseFragment).binding
                val isScrolled = firstCompletelyVisibleItemPosition > 0
                // The !! throws if the fragment's binding is null when a scroll arrives.
                binding!!.fab.visibility = if (!isScrolled) View.GONE else View.VISIBLE
            }
        }
    }
}
