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
 */
class LifecycleTaskCoroutine(private val fragment: NewsContainerFragment) : suspend (Destination) -> Boolean {

    override suspend fun invoke(destination: Destination): Boolean {
        val filter = when (destination) {
            is All -> HeaderState.ALL
            is News -> HeaderState.NEWS
            is Videos -> HeaderState.VIDEOS
            is Photos -> HeaderState.PHOTO_GALLERIES
            else -> return false
        }
        fragment.binding?.viewPager?.currentItem = fragment.tabs.indexOf(filter)
        return true
    }
}
