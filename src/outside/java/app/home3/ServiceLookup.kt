package app.home3

import org.koin.core.context.GlobalContext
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

/**
 * Resolves, from the root scope of the dependency container, the service selected by [index].
 */
class ServiceLookup(
    component: om.a_2,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each index maps to one class resolved from the root scope. Several indices share a class:
     * for example 0, 4, 8 and 28 all give AnalyticsTracker. Any index outside 0..28, negative ones
     * included, falls to the else branch and gives RemoteConfigRepository. The result is untyped,
     * so the caller must cast it to the class its index selects. Renumbering a branch silently
     * changes what every existing caller with that index receives.
     */
    override fun invoke(): Any? = when (index) {
        0 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        1 -> GlobalContext.get().get<Any?>(PlayerRepository::class)
        2 -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
        3 -> GlobalContext.get().get<Any?>(AccountStore::class)
        4 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        5 -> GlobalContext.get().get<Any?>(AppDependencies::class)
        6 -> GlobalContext.get().get<Any?>(AccountStore::class)
        7 -> GlobalContext.get().get<Any?>(PlayerRepository::class)
        8 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        9 -> GlobalContext.get().get<Any?>(ContentRepository::class)
        10 -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
        11 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        12 -> GlobalContext.get().get<Any?>(PlayerRepository::class)
        13 -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
        14 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        15 -> GlobalContext.get().get<Any?>(PlayerRepository::class)
        16 -> GlobalContext.get().get<Any?>(ContentRepository::class)
        17 -> GlobalContext.get().get<Any?>(PreferencesManager::class)
        18 -> GlobalContext.get().get<Any?>(AccountStore::class)
        19 -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
        20 -> GlobalContext.get().get<Any?>(TelnoTecProperties::class)
        21 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        22 -> GlobalContext.get().get<Any?>(PreferencesManager::class)
        23 -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
        24 -> GlobalContext.get().get<Any?>(PlayerRepository::class)
        25 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        26 -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
        27 -> GlobalContext.get().get<Any?>(FavoritePlayerHandler::class)
        28 -> GlobalContext.get().get<Any?>(AnalyticsTracker::class)
        else -> GlobalContext.get().get<Any?>(RemoteConfigRepository::class)
    }
}
