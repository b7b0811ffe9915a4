/*
 * Zero-argument supplier that resolves one Koin dependency, chosen by its tag, from the global
 * Koin context each time it is invoked. Several tags map to the same type. Any tag without its own
 * case, including negatives and anything above 28, resolves ContentRepository.
 */
package app.schedule

import analytics.AnalyticsTracker
import analytics.FavoritePlayerHandler
import analytics.NetworkMonitor
import analytics.NotificationSettings
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import app.announce.ContentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import repository.PlayerRepository

class ServiceProvider(
    koinComponent: KoinComponent,
    private val tag: Int
) : () -> Any? {

    override fun invoke(): Any? = when (tag) {
        // Lookup happens when the supplier is invoked, not when it is constructed, so Koin must be
        // started before the first call. Which instance comes back depends on the type's Koin
        // definition, not on the tag.
        0 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        // PreferencesManager comes from tags 1, 5, 11, 14, 16 and 22; AnalyticsTracker comes from
        // 0, 2, 7, 8, 9, 24 and 25.
        1 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
        2 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        // RemoteConfigRepository comes from tags 3, 12, 15, 17, 21 and 26; PlayerRepository comes
        // from 4, 20, 27 and 28.
        3 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        4 -> GlobalContext.get().get<PlayerRepository>(PlayerRepository::class)
        5 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
        6 -> GlobalContext.get().get<NetworkMonitor>(NetworkMonitor::class)
        7 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        8 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        9 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        // ContentRepository comes from 10 and 13 as well as the fallback. NetworkMonitor comes
        // only from 6, FavoritePlayerHandler only from 18, and NotificationSettings from 19 and
        // 23.
        10 -> GlobalContext.get().get<ContentRepository>(ContentRepository::class)
        11 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
        12 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        13 -> GlobalContext.get().get<ContentRepository>(ContentRepository::class)
        14 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
        15 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        16 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
        17 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        18 -> GlobalContext.get().get<FavoritePlayerHandler>(FavoritePlayerHandler::class)
        19 -> GlobalContext.get().get<NotificationSettings>(NotificationSettings::class)
        20 -> GlobalContext.get().get<PlayerRepository>(PlayerRepository::class)
        21 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        22 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
        23 -> GlobalContext.get().get<NotificationSettings>(NotificationSettings::class)
        24 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        25 -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
        26 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        27 -> GlobalContext.get().get<PlayerRepository>(PlayerRepository::class)
        28 -> GlobalContext.get().get<PlayerRepository>(PlayerRepository::class)
        else -> GlobalContext.get().get<ContentRepository>(ContentRepository::class)
    }
}
