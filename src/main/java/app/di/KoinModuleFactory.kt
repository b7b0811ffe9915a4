/*
 * Builds the objects behind a set of Koin definitions, with each KoinModuleFactory instance bound
 * to one construction recipe chosen by its index. Indices 0 to 25 read their dependencies from the
 * Koin scope, so resolving one definition pulls in others: AppRepository, for example, resolves
 * RemoteConfigRepository, a named RefreshQuotaInterceptor, TokenRefreshInterceptor,
 * PreferencesManager and Gson. Four of them (0, 23, 24 and 25) hand a reducer or processor, a
 * starting state and a DependencyFactory tagged 0 to 3 to CommonHelpers.g. Indices 26 to 28 and
 * the fallback are plain two-argument value mappers that touch no scope.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import analytics.AccountStore
import analytics.FavoritePlayerHandler
import analytics.NetworkMonitor
import analytics.NotificationSettings
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.TelnoTecProperties
import analytics.XitiTracker
import android.content.Context
import androidx.core.text.HtmlCompat
import app.announce.ContentRepository
import app.auth.AppDependencies
import app.auth.AuthApiConfig
import app.auth.TokenRefreshInterceptor
import app.callbacks4.AppRepository
import com.bumptech.glide.CommonHelpers
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.core.AppLogger
import app.home2.HomeReducer
import app.home2.InStadiaHomeState
import loader.ClassLoaderProvider
import app.model6.DataState
import app.model6.LoadingState
import player.PlayerRepository
import podcast.data.PodcastRepository
import org.koin.core.qualifier.named
import network.quota.RefreshQuotaInterceptor
import app.di4.KoinSetup
import app.share.ShareRepository
import story.StoryRepository
import ticketdetails.TicketDetailsProcessor
import ticketdetails.TicketDetailsState
import ticketdetails.TicketSource
import app.tickets4.RefreshTicketsRequest
import app.tickets4.TicketListReducer
import app.tickets.CalendarReducer
import app.pages.state.PaginationInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory pour les lambdas Koin.
 * Chaque ID correspond à une lambda spécifique.
 */
class KoinModuleFactory(private val factoryIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on factoryIndex, which selects one fixed branch per instance. Branches 0 to 25
     * expect p1 to be a Scope and p2 a ParametersHolder. Branches 26 to 28 and the
     * fallback take plain values instead, so mismatched arguments fail with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // In each branch p becomes the scope and p1 shadows the parameter, now holding the
        // ParametersHolder, so inside these branches p1 no longer means the first argument.
        return when (factoryIndex) {
        0 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // The guest flag must be the first injected parameter; it goes to HomeReducer, whose
            // other two inputs come from the scope.
            val isGuest = p1.get<Boolean>(0)
            // The reducer, a starting InStadiaHomeState whose four blocks are LoadingState entries
            // and whose pagination is a default PaginationInfo, and a DependencyFactory on the
            // same scope with tag 0 are passed together to CommonHelpers.g, whose result is this
            // branch's value.
            CommonHelpers.g(
                HomeReducer(
                    p.get(null, ContentRepository::class, null),
                    p.get(null, RemoteConfigRepository::class, null),
                    isGuest
                ),
                InStadiaHomeState(
                    LoadingState("config", Unit),
                    LoadingState("informationBlock", Unit),
                    LoadingState("config", Unit),
                    LoadingState("practices", Unit),
                    PaginationInfo()
                ),
                DependencyFactory(p, 0)
            )
        }

        1 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Both casts above still run although no parameter is read, so a p2 that is not a
            // ParametersHolder fails before anything is built.
            NotificationSettings(
                p.get(null, Context::class, null),
                p.get(null, PreferencesManager::class, null)
            )
        }

        2 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Needs four scope dependencies; if any of them cannot be resolved, the get call
            // throws and no handler is created.
            FavoritePlayerHandler(
                p.get(null, PreferencesManager::class, null),
                p.get(null, TelnoTecProperties::class, null),
                p.get(null, NotificationSettings::class, null),
                p.get(null, XitiTracker::class, null)
            )
        }

        3 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Returns the constant false on every call, whatever the scope and parameters hold.
            false
        }

        4 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // AccountStore is passed here and is also a constructor input of AuthApiConfig in
            // branch 5.
            TokenRefreshInterceptor(
                p.get(null, AccountStore::class, null),
                p.get(null, AuthApiConfig::class, null)
            )
        }

        5 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            AuthApiConfig(
                p.get(null, Context::class, null),
                p.get(null, RemoteConfigRepository::class, null),
                p.get(null, AccountStore::class, null),
                p.get(null, Gson::class, null)
            )
        }

        6 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // The flag is a Boolean passed by value, so the logger keeps the value KoinSetup held
            // when this branch ran.
            AppLogger(KoinSetup.isNotProductionRelease)
        }

        7 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // A Gson with default settings; each call builds a new instance.
            GsonBuilder().create()
        }

        8 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            TelnoTecProperties(
                p.get(null, Context::class, null),
                p.get(null, PreferencesManager::class, null),
                p.get(null, AccountStore::class, null)
            )
        }

        9 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            AccountStore(
                p.get(null, Context::class, null),
                p.get(null, PreferencesManager::class, null)
            )
        }

        10 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            RefreshQuotaInterceptor(p.get(null, RemoteConfigRepository::class, null))
        }

        11 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            false
        }

        12 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Built exactly as in branch 10; each call still creates its own instance.
            RefreshQuotaInterceptor(p.get(null, RemoteConfigRepository::class, null))
        }

        13 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // androidApplication() needs the Koin container to have been started with an Android
            // context; the interceptor is looked up by name, so an unnamed RefreshQuotaInterceptor
            // definition would not match it.
            AppRepository(
                p.androidApplication(),
                p.get(null, RemoteConfigRepository::class, null),
                p.get(null, RefreshQuotaInterceptor::class, named("TICKETS_INSTADIA_INTERCEPTOR")),
                p.get(null, TokenRefreshInterceptor::class, null),
                p.get(null, PreferencesManager::class, null),
                p.get(null, Gson::class, null)
            )
        }

        14 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            RemoteConfigRepository(p.get(null, Gson::class, null))
        }

        15 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Asks for a differently named RefreshQuotaInterceptor than AppRepository does, so the
            // two repositories can receive separate interceptor instances.
            ContentRepository(
                p.androidApplication(),
                p.get(null, RefreshQuotaInterceptor::class, named("TICKETS_ATOS_PRISMIC_INTERCEPTOR")),
                p.get(null, RemoteConfigRepository::class, null),
                p.get(null, Gson::class, null)
            )
        }

        16 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            PlayerRepository(
                p.androidApplication(),
                p.get(null, RemoteConfigRepository::class, null),
                p.get(null, Gson::class, null)
            )
        }

        17 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            ShareRepository(
                p.get(null, Context::class, null),
                p.get(null, RemoteConfigRepository::class, null),
                p.get(null, Gson::class, null)
            )
        }

        18 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            AppDependencies(
                p.get(null, Context::class, null),
                p.get(null, RemoteConfigRepository::class, null),
                p.get(null, Gson::class, null),
                p.get(null, TokenRefreshInterceptor::class, null)
            )
        }

        19 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Built from the Application rather than a scoped Context; branches 1, 2, 8, 9 and 13
            // take PreferencesManager as an input.
            PreferencesManager(p.androidApplication())
        }

        20 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            NetworkMonitor(p.get(null, Context::class, null))
        }

        21 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            XitiTracker(
                p.get(null, Context::class, null),
                p.get(null, AccountStore::class, null)
            )
        }

        22 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            PodcastRepository(
                p.get(null, Gson::class, null),
                p.get(null, RemoteConfigRepository::class, null)
            )
        }

        23 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // The page to load must be supplied as the first injected parameter.
            val pageToLoad = p1.get<Long>(0)

            RefreshTicketsRequest.TAG
            // The request pairs that page with a TicketSource over AppRepository and
            // ContentRepository; branch 25 builds its TicketSource from the same two repositories.
            val requestData = RefreshTicketsRequest(
                pageToLoad,
                TicketSource(
                    p.get(null, AppRepository::class, null),
                    p.get(null, ContentRepository::class, null)
                )
            )
            // Same pattern as branch 0, with TicketListReducer's own INITIAL_STATE and
            // DependencyFactory tag 1.
            CommonHelpers.g(
                TicketListReducer(requestData),
                TicketListReducer.INITIAL_STATE,
                DependencyFactory(p, 1)
            )
        }

        24 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Reads no injected parameters; the reducer wraps a ClassLoaderProvider around a
            // StoryRepository built from the two repositories, and tag 2 goes to the
            // DependencyFactory.
            CommonHelpers.g(
                CalendarReducer(
                    ClassLoaderProvider(
                        StoryRepository(
                            14,
                            p.get(null, AppRepository::class, null),
                            p.get(null, ContentRepository::class, null)
                        )
                    )
                ),
                CalendarReducer.initialState,
                DependencyFactory(p, 2)
            )
        }

        25 -> {
            val p = p1 as Scope
            val p1 = p2 as ParametersHolder
            // Three injected parameters are read by position, a Long and then two Strings, so
            // callers must supply them in this order.
            val ticketId = p1.get<Long>(0)
            val sessionId = p1.get<String>(1)
            val initialTicketId = p1.get<String>(2)

            val processor = TicketDetailsProcessor(
                TicketSource(
                    p.get(null, AppRepository::class, null),
                    p.get(null, ContentRepository::class, null)
                ),
                p.get(null, RemoteConfigRepository::class, null)
            )
            // The state starts from the three parameters, loading entries for the ticket details
            // and the config scene, and both boolean flags false; tag 3 goes to the
            // DependencyFactory.
            CommonHelpers.g(
                processor,
                TicketDetailsState(
                    ticketId,
                    sessionId,
                    initialTicketId,
                    LoadingState("ticketDetails", Unit),
                    LoadingState("configScene", Unit),
                    false,
                    false
                ),
                DependencyFactory(p, 3)
            )
        }

        26 -> {
            // Unlike the branches above, p1 and p2 are the inputs themselves; a null or
            // non-DataState argument makes the cast throw instead of yielding a pair.
            val configScene = p1 as DataState<*>
            val configurationScene = p2 as DataState<*>
            // Only the data of each state is kept: two states holding A and B give Pair(A, B), and
            // any other fields of the states are dropped.
            Pair(configScene.data, configurationScene.data)
        }

        27 -> {
            val dataScene = p1 as DataState<*>
            val dataScene2 = p2 as DataState<*>
            // Same mapping as branch 26, under its own index.
            Pair(dataScene.data, dataScene2.data)
        }

        28 -> {
            val first = p1 as String
            val second = p2 as String
            // Example: Home and Away become Home<b> | </b>Away, which legacy-mode HTML parsing
            // turns into styled text with a bold separator; any markup inside either string is
            // parsed as well.
            HtmlCompat.fromHtml(listOf(first, second).joinToString("<b> | </b>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        else -> {
            // Reached by every index other than 0 to 28, negative ones included.
            val label = p1 as String
            val number = p2 as Int
            // A zero number gives null; any other value, negatives too, prefixes the label, so
            // Gate with 12 gives <b>N°12</b> Gate. The result is a raw HTML string, not parsed
            // text like branch 28's.
            if (number != 0) "<b>N\u00b0" + number + "</b> " + label else null
        }
        }
    }
}
