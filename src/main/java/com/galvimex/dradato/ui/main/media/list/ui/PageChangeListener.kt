package com.galvimex.dradato.ui.main.media.list.ui

import analytics.AnalyticsTracker
import androidx.viewpager2.widget.ViewPager2

/**
 * On the news tab, a newly selected filter page is tracked as a page view of "News" with the
 * filter's name, and the toolbar colours move to that page's alpha (without stories; with them the
 * stories page drives the colours).
 */
class PageChangeListener(
    private val fragment: NewsContainerFragment,
    private val tracker: Lazy<AnalyticsTracker>
) : ViewPager2.OnPageChangeCallback() {

    private var lastPosition = 0

    override fun onPageSelected(position: Int) {
        val tab = fragment.tabs.getOrNull(position) ?: return
        tracker.value.trackPage("News", 1, tab.name.lowercase())
        if (!fragment.hasStories) {
            fragment.animateProgress(fragment.tabAlpha(lastPosition), fragment.tabAlpha(position))
        }
        lastPosition = position
    }
}
