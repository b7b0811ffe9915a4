package app.matches2

import analytics.AccountStore
import analytics.NotificationSettings
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.AnalyticsTracker as XitiTracker
import app.announce.ContentRepository
import app.auth.AuthApiConfig
import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda
import podcast.data.PodcastRepository

/**
 * Function object whose result depends only on index. The same index always yields the same type,
 * and several indices share one type.
 */
class DependencyLazyProvider(koin: om.a_2, val index : Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Every branch passes null for both other arguments and differs only by class. Any index
        // above 22, or below 0, falls to the else branch and yields RemoteConfigRepository.
        return when(index) {
            // BaseMatchAdapter passes index 0 and casts the result to PreferencesManager, so
            // changing this branch breaks that cast.
            0 -> g_2.k().a.b.a<PreferencesManager>(null, PreferencesManager::class, null)
            1 -> g_2.k().a.b.a<RemoteConfigRepository>(null, RemoteConfigRepository::class, null)
            2 -> g_2.k().a.b.a<PodcastRepository>(null, PodcastRepository::class, null)
            3 -> g_2.k().a.b.a<ContentRepository>(null, ContentRepository::class, null)
            4 -> g_2.k().a.b.a<XitiTracker>(null, XitiTracker::class, null)
            5 -> g_2.k().a.b.a<PreferencesManager>(null, PreferencesManager::class, null)
            6 -> g_2.k().a.b.a<XitiTracker>(null, XitiTracker::class, null)
            7 -> g_2.k().a.b.a<ContentRepository>(null, ContentRepository::class, null)
            8 -> g_2.k().a.b.a<PreferencesManager>(null, PreferencesManager::class, null)
            9 -> g_2.k().a.b.a<XitiTracker>(null, XitiTracker::class, null)
            10 -> g_2.k().a.b.a<AuthApiConfig>(null, AuthApiConfig::class, null)
            11 -> g_2.k().a.b.a<RemoteConfigRepository>(null, RemoteConfigRepository::class, null)
            12 -> g_2.k().a.b.a<PreferencesManager>(null, PreferencesManager::class, null)
            13 -> g_2.k().a.b.a<AccountStore>(null, AccountStore::class, null)
            14 -> g_2.k().a.b.a<XitiTracker>(null, XitiTracker::class, null)
            15 -> g_2.k().a.b.a<PreferencesManager>(null, PreferencesManager::class, null)
            16 -> g_2.k().a.b.a<NotificationSettings>(null, NotificationSettings::class, null)
            17 -> g_2.k().a.b.a<XitiTracker>(null, XitiTracker::class, null)
            18 -> g_2.k().a.b.a<PreferencesManager>(null, PreferencesManager::class, null)
            19 -> g_2.k().a.b.a<RemoteConfigRepository>(null, RemoteConfigRepository::class, null)
            20 -> g_2.k().a.b.a<NotificationSettings>(null, NotificationSettings::class, null)
            21 -> g_2.k().a.b.a<ContentRepository>(null, ContentRepository::class, null)
            22 -> g_2.k().a.b.a<XitiTracker>(null, XitiTracker::class, null)
            else -> g_2.k().a.b.a<RemoteConfigRepository>(null, RemoteConfigRepository::class, null)
        }
    }
}
