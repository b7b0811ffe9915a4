package app.auth

import analytics.AnalyticsTracker
import analytics.NavigationType
import analytics.RemoteConfigRepository
import android.content.Context
import app.callbacks4.AppRepository
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import okhttp3.Interceptor
import podcast.data.PodcastRepository

// The names DeferredAction's branches read, joined to the members that hold them.

/** The tickets and in-stadium backends' refresh quota, the first interceptor of their client. */
val AppRepository.config: Interceptor get() = store

/** The token refresh, the second interceptor of their client. */
val AppRepository.countryHeader: Interceptor get() = settings

val AppRepository.context: Context get() = application

val AppRepository.parser: RemoteConfigRepository get() = api

val PodcastRepository.parser: RemoteConfigRepository get() = remoteConfigRepository

val ScheduleContainerFragment.tracker: AnalyticsTracker get() = trackerLazy.value as AnalyticsTracker

fun AnalyticsTracker.track(page: String, siteLevel: Int, chapter: String) = trackPage(page, siteLevel, chapter)

fun AnalyticsTracker.trackNavigation(type: NavigationType, click: String, siteLevel: Int) =
    hitClickWithDefaults(type, click, siteLevel)
