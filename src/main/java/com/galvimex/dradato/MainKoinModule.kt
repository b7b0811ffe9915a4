package com.galvimex.dradato

import analytics.IsoCodeRepository
import app.announce.DispatchLambda
import app.auth.DeferredAction
import app.core.DispatchFunction
import app.data.MatchRepository
import app.data.MatchesService
import app.defaults.DefaultRegistry
import app.config.TicketImportAction
import app.config.TicketImportUiState
import app.di.ScopedFactory
import app.di2.DefinitionLambda
import app.di3.AppModules
import app.di4.KoinSetup
import app.gesture.MediaLambda
import com.galvimex.dradato.api.login.InstadiaApiManager
import com.galvimex.dradato.ui.tutorial.ShowCaseManager
import com.galvimex.dradato.utils.FoodOrderManager
import deeplink.DeepLinkHandler
import draws.DrawsService
import managers.AppStateManager
import managers.TrackingManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import org.koin.dsl.module
import repository.PlayerRepository
import retrofit2.Retrofit
import utils.AnalyticsManager
import utils.PreferenceUtils
import utils.XitiTracker
import viewmodel.StateStoreViewModel
import ui.recycler.playerNewsModule

/** The scoring server's Retrofit, as PlayerRepository builds it (DeferredAction kind 8). */
private fun scoringServer(players: PlayerRepository) = (DeferredAction(players, 8)() as Retrofit.Builder).build()

/**
 * The Koin graph started by RgApplication: the main registry (DispatchFunction 7), the modules
 * declared beside it, the screen stores that the dispatchers declare, and the start-up managers.
 */
val mainKoinModule: List<Module> = listOf(
    DefaultRegistry.registry,
    KoinSetup.koinModules,
    AppModules.appModule,
    playerNewsModule,
    module {
        DispatchFunction(3)(this)
        DispatchFunction(8)(this)
        MediaLambda(10)(this)
        MediaLambda(11)(this)
        MediaLambda(16)(this)
        DispatchLambda(19)(this)
        // The ticket import's store (ScopedFactory kind 5), under the qualifier that TicketImportFragment resolves.
        factory<StateStoreViewModel>(named(TicketImportUiState::class.getFullName() + TicketImportAction::class.getFullName() + "Store.Default.Qualifier")) {
            ScopedFactory({ scope, parameters -> DefinitionLambda(1)(scope, parameters) }, 5)(this, it) as StateStoreViewModel
        }
        single { TrackingManager(androidContext(), get(), get()) }
        single { AppStateManager(get()) }
        single { DeepLinkHandler() }
        single { PreferenceUtils(androidContext()) }
        single { XitiTracker() }
        single { AnalyticsManager() }
        single { IsoCodeRepository() }
        single { ShowCaseManager() }
        single { InstadiaApiManager(androidContext()) }
        single { FoodOrderManager }
        // The draws and the matches feeds come from the scoring server, as the players do.
        single { scoringServer(get()).create(DrawsService::class.java) }
        single { scoringServer(get()).create(MatchesService::class.java) }
        single { MatchRepository(get()) }
    },
)
