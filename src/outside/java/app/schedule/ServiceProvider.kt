package app.schedule

import analytics.AnalyticsTracker
import analytics.FavoritePlayerHandler
import analytics.NetworkMonitor
import analytics.NotificationSettings
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import app.announce.ContentRepository
import org.koin.core.component.KoinComponent
import repository.PlayerRepository

class ServiceProvider(
    koinComponent: KoinComponent,
    private val tag: Int
) : () -> Any? {

    /**
     * Each tag returns one lookup by class. Several tags map to the same class, and any tag above
     * 28 or below 0 falls through to ContentRepository. Renumbering or reordering branches changes
     * what existing callers receive.
     */
    override fun invoke(): Any? = when (tag) {
        0 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        1 -> com.bumptech.glide.g_2.k().a.b.a(null, PreferencesManager::class, null)
        2 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        3 -> com.bumptech.glide.g_2.k().a.b.a(null, RemoteConfigRepository::class, null)
        4 -> com.bumptech.glide.g_2.k().a.b.a(null, PlayerRepository::class, null)
        5 -> com.bumptech.glide.g_2.k().a.b.a(null, PreferencesManager::class, null)
        6 -> com.bumptech.glide.g_2.k().a.b.a(null, NetworkMonitor::class, null)
        7 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        8 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        9 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        10 -> com.bumptech.glide.g_2.k().a.b.a(null, ContentRepository::class, null)
        11 -> com.bumptech.glide.g_2.k().a.b.a(null, PreferencesManager::class, null)
        12 -> com.bumptech.glide.g_2.k().a.b.a(null, RemoteConfigRepository::class, null)
        13 -> com.bumptech.glide.g_2.k().a.b.a(null, ContentRepository::class, null)
        14 -> com.bumptech.glide.g_2.k().a.b.a(null, PreferencesManager::class, null)
        15 -> com.bumptech.glide.g_2.k().a.b.a(null, RemoteConfigRepository::class, null)
        16 -> com.bumptech.glide.g_2.k().a.b.a(null, PreferencesManager::class, null)
        17 -> com.bumptech.glide.g_2.k().a.b.a(null, RemoteConfigRepository::class, null)
        18 -> com.bumptech.glide.g_2.k().a.b.a(null, FavoritePlayerHandler::class, null)
        19 -> com.bumptech.glide.g_2.k().a.b.a(null, NotificationSettings::class, null)
        20 -> com.bumptech.glide.g_2.k().a.b.a(null, PlayerRepository::class, null)
        21 -> com.bumptech.glide.g_2.k().a.b.a(null, RemoteConfigRepository::class, null)
        22 -> com.bumptech.glide.g_2.k().a.b.a(null, PreferencesManager::class, null)
        23 -> com.bumptech.glide.g_2.k().a.b.a(null, NotificationSettings::class, null)
        24 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        25 -> com.bumptech.glide.g_2.k().a.b.a(null, AnalyticsTracker::class, null)
        26 -> com.bumptech.glide.g_2.k().a.b.a(null, RemoteConfigRepository::class, null)
        27 -> com.bumptech.glide.g_2.k().a.b.a(null, PlayerRepository::class, null)
        28 -> com.bumptech.glide.g_2.k().a.b.a(null, PlayerRepository::class, null)
        else -> com.bumptech.glide.g_2.k().a.b.a(null, ContentRepository::class, null)
    }
}
