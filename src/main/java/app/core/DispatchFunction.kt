/*
 * Maps an integer id, fixed at construction, to one of many private lambdas, and runs that lambda
 * whenever the object is invoked as a function of one argument. The argument is cast to the type
 * the chosen lambda expects, so a wrong argument type fails with a cast exception before the
 * lambda runs. The lambdas register Koin bean definitions into a Module, reshape lists, pull
 * single fields out of config objects, record boolean user properties, or log. Each lambda is a
 * field that is never reassigned, so calls depend only on the argument and the id.
 */
package app.core

import analytics.AccountStore
import analytics.AnalyticsTracker
import analytics.FavoritePlayerHandler
import analytics.NetworkMonitor
import analytics.NotificationSettings
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.TelnoTecProperties
import android.util.Log
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsCompat
import api.model.Article
import app.announce.ContentRepository
import app.auth.AppDependencies
import app.auth.AuthApiConfig
import app.auth.TokenRefreshInterceptor
import app.callbacks4.AppRepository
import app.config2.InitConfig
import app.di.KoinModuleFactory
import app.di.ScopedFactory
import app.di4.KoinSetup
import app.home2.BlockValue
import app.home2.InStadiaHomeUIState
import app.home2.PaginationWrapper
import app.model.voucher.Voucher
import app.model6.Cell
import app.model6.ErrorState
import app.pages.state.PaginationInput
import app.players.PlayerRepository
import app.sessions.TicketDetailsUiState
import app.share.ShareRepository
import app.tickets.NavigationAction
import app.tickets2.TicketsCalendarUiState
import app.tickets4.TicketListItem
import app.tickets5.TicketListUiState
import app.ui.ClickEvent
import com.google.gson.Gson
import feed.items.NewsItem
import network.quota.RefreshQuotaInterceptor
import podcast.data.PodcastRepository
import ticketdetails.TicketDetailsEffect
import viewmodel.StateStoreViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.annotation.KoinInternalApi
import org.koin.ext.getFullName

/**
 * Registering definitions through Module.indexPrimaryType and the instance-factory classes uses
 * Koin internal API, which this opt-in allows.
 */
@OptIn(KoinInternalApi::class)
class DispatchFunction(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * The owner argument is dropped; only the id is stored and used for dispatch.
     */
    constructor(owner: Any?, id: Int) : this(id)

    /**
     * Throws if the event's value is not a Cell.
     */
    private val cellClickHandler = { event: ClickEvent ->
        (event.value as Cell).onClick()
        Unit
    }

    /**
     * Builds a new PaginationWrapper around the given input on every call.
     */
    private val paginationWrapperHandler = { pagination: PaginationInput ->
        PaginationWrapper(pagination)
    }

    /**
     * Keeps the vouchers for which either check holds, in their original order. For [A
     * (isBonAchat), B (neither), C (isServiettes)] the result is [A, C]; an empty list gives an
     * empty list.
     */
    private val voucherListHandler = { vouchers: List<Voucher> ->
        vouchers.filter { voucher ->
            voucher.isBonAchat() || voucher.isServiettes()
        }
    }

    /**
     * Adds one factory-kind StateStoreViewModel definition to the root scope, so each request
     * builds a new instance. The qualifier joins, with no separator, the full names of
     * InStadiaHomeUIState and BlockValue and then "Store.Default.Qualifier"; the leading null is
     * removed by filterNotNull. The resulting name keeps this store apart from other
     * StateStoreViewModel definitions.
     */
    private val stateStoreModuleHandler = { module: Module ->
        val definition = KoinModuleFactory(0)
        val qualifier = named(
            arrayOf(
                null,
                InStadiaHomeUIState::class.getFullName(),
                BlockValue::class.getFullName(),
                "Store.Default.Qualifier"
            ).filterNotNull().joinToString("")
        )
        val beanDefinition = BeanDefinition<Any?>(
            named("_root_"),
            StateStoreViewModel::class,
            qualifier,
            ScopedFactory(definition, 0),
            Kind.Factory
        )
        module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
        Unit
    }

    /**
     * Adds three factory-kind StateStoreViewModel definitions to the root scope, for the ticket
     * list, calendar and details states. They share the class and scope, so only their qualifiers,
     * built from different state and event class names in the same way as the home store's, give
     * each its own key. All three reuse one rootScope and one Kind value.
     */
    private val stateStoreForTicketsHandler = { module: Module ->
        val listDefinition = KoinModuleFactory(23)
        val qualifier = named(
            arrayOf(
                null,
                TicketListUiState::class.getFullName(),
                TicketListItem::class.getFullName(),
                "Store.Default.Qualifier"
            ).filterNotNull().joinToString("")
        )
        val rootScope = named("_root_")
        val factory = Kind.Factory
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition<Any?>(rootScope, StateStoreViewModel::class, qualifier, ScopedFactory(listDefinition, 1), factory)
            )
        )

        val calendarDefinition = KoinModuleFactory(24)
        val calendarQualifier = named(
            arrayOf(
                null,
                TicketsCalendarUiState::class.getFullName(),
                NavigationAction::class.getFullName(),
                "Store.Default.Qualifier"
            ).filterNotNull().joinToString("")
        )
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition<Any?>(
                    rootScope,
                    StateStoreViewModel::class,
                    calendarQualifier,
                    ScopedFactory(calendarDefinition, 2),
                    factory
                )
            )
        )

        val detailsDefinition = KoinModuleFactory(25)
        val detailsQualifier = named(
            arrayOf(
                null,
                TicketDetailsUiState::class.getFullName(),
                TicketDetailsEffect::class.getFullName(),
                "Store.Default.Qualifier"
            ).filterNotNull().joinToString("")
        )
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition<Any?>(
                    rootScope,
                    StateStoreViewModel::class,
                    detailsQualifier,
                    ScopedFactory(detailsDefinition, 3),
                    factory
                )
            )
        )
        Unit
    }

    /**
     * Calling toLong on a Long returns the same value, so the input comes back unchanged.
     */
    private val flowDebounceHandler = { value: Long -> value.toLong() }

    /**
     * Writes the stack trace to standard error and returns Unit; the throwable is not rethrown.
     */
    private val throwableStackHandler = { throwable: Throwable ->
        throwable.printStackTrace()
        Unit
    }

    /**
     * Discards the throwable and returns Unit.
     */
    private val throwableNoOpHandler = { _: Throwable ->
        Unit
    }

    /**
     * Returns the state's error as a Throwable; the cast fails if error is null or of another
     * type.
     */
    private val errorThrowableHandler = { errorState: ErrorState ->
        errorState.error as Throwable
    }

    /**
     * Performs the same cast as the id 10 handler but is reached through id 11.
     */
    private val errorSceneThrowableHandler = { errorScene: ErrorState ->
        errorScene.error as Throwable
    }

    /**
     * Any failure is swallowed and replaced by an empty list, so callers never
     * see the throwable.
     */
    private val emptyUseCaseResultHandler = { _: Throwable ->
        emptyList<Article>()
    }

    /**
     * Turns each Article into a NewsItem through its constructor, one to one and in order.
     */
    private val newsItemMapHandler = { articles: List<Article> ->
        articles.map(::NewsItem)
    }

    /**
     * Legacy mode separates block-level HTML elements with blank lines in the resulting Spanned.
     */
    private val htmlStringHandler = { html: String ->
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Delegates to the text block's own toSpannable, passing false.
     */
    private val textBlockSpannableHandler = { arg: Article.TextBlock ->
        arg.toSpannable(false)
    }

    /**
     * Ignores the extensions and always returns null.
     */
    private val nullContentExtensionsHandler = { _: InitConfig.ContentAvailabilityExtensions ->
        null
    }

    /**
     * Returns only the fantasyGame field of the extensions.
     */
    private val fantasyGameExtensionHandler = { arg: InitConfig.ContentAvailabilityExtensions ->
        arg.fantasyGame
    }

    /**
     * Returns only the gamingFantasyGame field of the extensions.
     */
    private val gamingFantasyExtensionHandler = { arg: InitConfig.ContentAvailabilityExtensions ->
        arg.gamingFantasyGame
    }

    /**
     * Returns only the tickets field of the extensions.
     */
    private val ticketsExtensionHandler = { arg: InitConfig.ContentAvailabilityExtensions ->
        arg.tickets
    }

    /**
     * Records the flag as a user property under the key "bool_offers"; the handlers below do the
     * same, each with its own key.
     */
    private val offersPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_offers", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_news_global".
     */
    private val newsGlobalPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_news_global", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_news_favorites".
     */
    private val newsFavoritesPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_news_favorites", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_schedule".
     */
    private val scheduleSubscriptionPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_schedule", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_match_start".
     */
    private val matchStartPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_match_start", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_set_end".
     */
    private val setEndPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_set_end", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_match_end".
     */
    private val matchEndPropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_match_end", enabled)
        Unit
    }

    /**
     * Same pattern, key "bool_darkmode"; it is also the fallback for unknown ids.
     */
    private val darkModePropertyHandler = { enabled: Boolean ->
        TelnoTecProperties.setUserProperty("bool_darkmode", enabled)
        Unit
    }

    /**
     * Ignores the window insets and returns Unit.
     */
    private val lifecycleObserverHandler = { _: WindowInsetsCompat ->
        Unit
    }

    /**
     * Logs at debug level and returns Unit.
     */
    private val telnoTecSuccessHandler = { _: Unit ->
        Log.d("TelnoTecHelper", "Success: sendCommonUserInfo")
        Unit
    }

    /**
     * Logs at debug level only; the throwable itself is not logged or rethrown.
     */
    private val telnoTecErrorHandler = { _: Throwable ->
        Log.d("TelnoTecHelper", "Error: sendCommonUserInfo")
        Unit
    }

    /**
     * Registers the shared root-scope definitions. The two Boolean singletons are told apart by
     * the "IS_DEBUG" and "IS_NOT_PRODUCTION_RELEASE" qualifiers. The two RefreshQuotaInterceptor
     * singletons are told apart by their qualifiers. The other types are keyed by class alone.
     * Gson is the only factory kind here, so every request yields a new Gson, while the rest are
     * created once. Each definition gets a KoinModuleFactory with its own id.
     */
    private val dependencyGraphHandler = { module: Module ->
        // Touches KoinSetup so that it is initialized first
        KoinSetup.koinModules
        val debugQualifier = named("IS_DEBUG")
        val rootScope = named("_root_")
        val singleton = Kind.Singleton
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, Boolean::class, debugQualifier, KoinModuleFactory(11), singleton)))
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition<Any?>(
                    rootScope,
                    Boolean::class,
                    named("IS_NOT_PRODUCTION_RELEASE"),
                    KoinModuleFactory(3),
                    singleton
                )
            )
        )
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, AppLogger::class, null, KoinModuleFactory(6), singleton)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any?>(rootScope, Gson::class, null, KoinModuleFactory(7), Kind.Factory)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, TelnoTecProperties::class, null, KoinModuleFactory(8), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, AccountStore::class, null, KoinModuleFactory(9), singleton)))
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition<Any?>(
                    rootScope,
                    RefreshQuotaInterceptor::class,
                    named("TICKETS_ATOS_PRISMIC_INTERCEPTOR"),
                    KoinModuleFactory(10),
                    singleton
                )
            )
        )
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition<Any?>(
                    rootScope,
                    RefreshQuotaInterceptor::class,
                    named("TICKETS_INSTADIA_INTERCEPTOR"),
                    KoinModuleFactory(12),
                    singleton
                )
            )
        )
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, AppRepository::class, null, KoinModuleFactory(13), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, RemoteConfigRepository::class, null, KoinModuleFactory(14), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, ContentRepository::class, null, KoinModuleFactory(15), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, PlayerRepository::class, null, KoinModuleFactory(16), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, ShareRepository::class, null, KoinModuleFactory(17), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, AppDependencies::class, null, KoinModuleFactory(18), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, PreferencesManager::class, null, KoinModuleFactory(19), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, NetworkMonitor::class, null, KoinModuleFactory(20), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, AnalyticsTracker::class, null, KoinModuleFactory(21), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, PodcastRepository::class, null, KoinModuleFactory(22), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, NotificationSettings::class, null, KoinModuleFactory(1), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, FavoritePlayerHandler::class, null, KoinModuleFactory(2), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, TokenRefreshInterceptor::class, null, KoinModuleFactory(4), singleton)))
        module.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Any?>(rootScope, AuthApiConfig::class, null, KoinModuleFactory(5), singleton)))
        Unit
    }

    /**
     * Each id from 0 to 28 selects one handler; any other id, negative ones included, falls
     * through to the dark-mode handler. Casts to generic lists cannot check element types, so a
     * wrong element type only fails when a handler reads an element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (id) {
        // Fails if the event's value is not a Cell.
        0 -> cellClickHandler(arg as ClickEvent)
        1 -> lifecycleObserverHandler(arg as WindowInsetsCompat)
        // This list cast is unchecked at runtime.
        2 -> voucherListHandler(arg as List<Voucher>)
        // Registers the home store definition into the given module.
        3 -> stateStoreModuleHandler(arg as Module)
        4 -> flowDebounceHandler(arg as Long)
        5 -> throwableStackHandler(arg as Throwable)
        6 -> throwableNoOpHandler(arg as Throwable)
        // Registers the shared singletons and factories into the given module.
        7 -> dependencyGraphHandler(arg as Module)
        // Registers the three ticket store definitions into the given module.
        8 -> stateStoreForTicketsHandler(arg as Module)
        9 -> paginationWrapperHandler(arg as PaginationInput)
        10 -> errorThrowableHandler(arg as ErrorState)
        11 -> errorSceneThrowableHandler(arg as ErrorState)
        // Turns any throwable into an empty Article list.
        12 -> emptyUseCaseResultHandler(arg as Throwable)
        13 -> newsItemMapHandler(arg as List<Article>)
        14 -> htmlStringHandler(arg as String)
        15 -> textBlockSpannableHandler(arg as Article.TextBlock)
        16 -> nullContentExtensionsHandler(arg as InitConfig.ContentAvailabilityExtensions)
        17 -> fantasyGameExtensionHandler(arg as InitConfig.ContentAvailabilityExtensions)
        18 -> gamingFantasyExtensionHandler(arg as InitConfig.ContentAvailabilityExtensions)
        19 -> ticketsExtensionHandler(arg as InitConfig.ContentAvailabilityExtensions)
        20 -> offersPropertyHandler(arg as Boolean)
        21 -> newsGlobalPropertyHandler(arg as Boolean)
        22 -> newsFavoritesPropertyHandler(arg as Boolean)
        23 -> scheduleSubscriptionPropertyHandler(arg as Boolean)
        24 -> matchStartPropertyHandler(arg as Boolean)
        // The argument must be Unit itself; any other value fails the cast.
        25 -> telnoTecSuccessHandler(arg as Unit)
        26 -> setEndPropertyHandler(arg as Boolean)
        27 -> telnoTecErrorHandler(arg as Throwable)
        // Ids 26 to 28 do not follow on from the block at 20 to 24, because ids 25 and 27 are the
        // logging handlers.
        28 -> matchEndPropertyHandler(arg as Boolean)
        else -> darkModePropertyHandler(arg as Boolean)
    }
}
