/*
 * Hands out a dependency by index as a no-argument function. Each call looks the chosen class up
 * again in the global dependency container's root scope and returns it typed as Any, so the caller
 * must cast it to the class its index selects. Indices 0 to 28 map onto nine classes, several of
 * them repeated under different indices. Any other value, negative or too large, falls back to
 * RemoteConfigRepository.
 */
package app.home3

import analytics.AccountStore
import analytics.AnalyticsTracker
import analytics.FavoritePlayerHandler
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.TelnoTecProperties
import app.announce.ContentRepository
import app.auth.AppDependencies
import app.players.PlayerRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Resolves, from the root scope of the dependency container, the service selected by [index].
 */
class ServiceLookup(
    component: KoinComponent,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The null qualifier and null parameters ask for each class's unqualified definition; Koin
     * throws when the function is invoked, not when it is constructed, if that definition is
     * absent, so a bad mapping only shows up on the call.
     */
    override fun invoke(): Any? = when (index) {
        // AnalyticsTracker is reached through indices 0, 4, 8, 11, 14, 21, 25 and 28;
        // PlayerRepository through 1, 7, 12, 15 and 24.
        0 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        1 -> GlobalContext.get().get<Any>(PlayerRepository::class, null, null)
        2 -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
        3 -> GlobalContext.get().get<Any>(AccountStore::class, null, null)
        4 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        5 -> GlobalContext.get().get<Any>(AppDependencies::class, null, null)
        6 -> GlobalContext.get().get<Any>(AccountStore::class, null, null)
        7 -> GlobalContext.get().get<Any>(PlayerRepository::class, null, null)
        8 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        9 -> GlobalContext.get().get<Any>(ContentRepository::class, null, null)
        10 -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
        11 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        12 -> GlobalContext.get().get<Any>(PlayerRepository::class, null, null)
        13 -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
        14 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        15 -> GlobalContext.get().get<Any>(PlayerRepository::class, null, null)
        16 -> GlobalContext.get().get<Any>(ContentRepository::class, null, null)
        17 -> GlobalContext.get().get<Any>(PreferencesManager::class, null, null)
        18 -> GlobalContext.get().get<Any>(AccountStore::class, null, null)
        19 -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
        20 -> GlobalContext.get().get<Any>(TelnoTecProperties::class, null, null)
        21 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        22 -> GlobalContext.get().get<Any>(PreferencesManager::class, null, null)
        23 -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
        24 -> GlobalContext.get().get<Any>(PlayerRepository::class, null, null)
        25 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        26 -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
        27 -> GlobalContext.get().get<Any>(FavoritePlayerHandler::class, null, null)
        28 -> GlobalContext.get().get<Any>(AnalyticsTracker::class, null, null)
        else -> GlobalContext.get().get<Any>(RemoteConfigRepository::class, null, null)
    }
}
