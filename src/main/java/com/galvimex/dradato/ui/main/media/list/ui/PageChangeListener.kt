package com.galvimex.dradato.ui.main.media.list.ui

import analytics.AnalyticsTracker
import androidx.viewpager2.widget.ViewPager2
import filters.HeaderState

/**
 * On the news tab, a newly selected filter page is tracked as a page view of "News" with the
 * filter's name, and the toolbar colours move to that page's alpha; with stories, the ALL page (the
 * stories page) keeps the tab header in its scrolled state.
 */
class PageChangeListener(
    private val fragment: NewsContainerFragment,
    private val tracker: Lazy<AnalyticsTracker>
) : ViewPager2.OnPageChangeCallback() {

    private var lastPosition = 0

    override fun onPageSelected(position: Int) {
        val tab = fragment.tabs.getOrNull(position) ?: return
        tracker.value.trackPage("News", 1, tab.name.lowercase())
        if (fragment.collapseAllTabHeader) fragment.tabVisibility[HeaderState.ALL] = true
        fragment.animateProgress(fragment.tabAlpha(lastPosition), fragment.tabAlpha(position))
        lastPosition = position
    }
}
