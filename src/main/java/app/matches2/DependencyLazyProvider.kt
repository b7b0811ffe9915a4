/*
 * Resolves one dependency from the global Koin container, chosen by the index fixed at
 * construction, and serves as a lazy initializer, as in BaseMatchAdapter.configLazy. Each invoke
 * performs a fresh lookup; any caching comes only from the lazy wrapper that calls it. It extends
 * Kotlin's Lambda base with arity 0 and implements () -> Any, so it can be passed where a
 * no-argument function is expected.
 */
package app.matches2

import analytics.AccountStore
import analytics.NotificationSettings
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.XitiTracker
import app.announce.ContentRepository
import app.auth.AuthApiConfig
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import kotlin.jvm.internal.Lambda
import podcast.data.PodcastRepository

class DependencyLazyProvider(koin: KoinComponent, val index : Int) : Lambda<Any>(0), () -> Any {
    /**
     * Results are typed Any, so callers must cast, as BaseMatchAdapter does with
     * PreferencesManager. GlobalContext.get() throws if Koin has not been started, and the lookup
     * throws if the requested type has no definition in the loaded modules.
     */
    override fun invoke(): Any {
        // Several indices share a type: 0, 5, 8, 12, 15 and 18 give PreferencesManager; 4, 6, 9,
        // 14, 17 and 22 give XitiTracker. Any index outside 0..22, including negatives, falls to
        // the else branch and yields a RemoteConfigRepository.
        return when(index) {
            0 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            1 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
            2 -> GlobalContext.get().get<PodcastRepository>(PodcastRepository::class)
            3 -> GlobalContext.get().get<ContentRepository>(ContentRepository::class)
            4 -> GlobalContext.get().get<XitiTracker>(XitiTracker::class)
            5 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            6 -> GlobalContext.get().get<XitiTracker>(XitiTracker::class)
            7 -> GlobalContext.get().get<ContentRepository>(ContentRepository::class)
            8 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            9 -> GlobalContext.get().get<XitiTracker>(XitiTracker::class)
            10 -> GlobalContext.get().get<AuthApiConfig>(AuthApiConfig::class)
            11 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
            12 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            13 -> GlobalContext.get().get<AccountStore>(AccountStore::class)
            14 -> GlobalContext.get().get<XitiTracker>(XitiTracker::class)
            15 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            16 -> GlobalContext.get().get<NotificationSettings>(NotificationSettings::class)
            17 -> GlobalContext.get().get<XitiTracker>(XitiTracker::class)
            18 -> GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            19 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
            20 -> GlobalContext.get().get<NotificationSettings>(NotificationSettings::class)
            21 -> GlobalContext.get().get<ContentRepository>(ContentRepository::class)
            22 -> GlobalContext.get().get<XitiTracker>(XitiTracker::class)
            else -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        }
    }
}
