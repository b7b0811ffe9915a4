package com.galvimex.dradato.ui.main.media.list.ui

import analytics.All
import analytics.Destination
import analytics.News
import analytics.Photos
import analytics.Videos
import filters.HeaderState

/**
 * The news tab's part of the app's navigation events: a media destination (all, news, videos,
 * photos) selects its filter page; it returns whether the destination was one of them.
 *
 * EventViewModel.collectInScope runs it as its `suspend (Destination) -> Boolean` block, that is a
 * function of the destination and a continuation; it never suspends, so the continuation is unused.
 */
class LifecycleTaskCoroutine(private val fragment: NewsContainerFragment) : (Any?, Any?) -> Any? {

    override fun invoke(destination: Any?, continuation: Any?): Any? {
        val filter = when (destination as Destination) {
            is All -> HeaderState.ALL
            is News -> HeaderState.NEWS
            is Videos -> HeaderState.VIDEOS
            is Photos -> HeaderState.PHOTO_GALLERIES
            else -> return false
        }
        fragment.binding?.viewPager?.setCurrentItem(fragment.tabs.indexOf(filter), false)
        return true
    }
}
