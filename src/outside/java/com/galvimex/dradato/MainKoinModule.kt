package com.galvimex.dradato

import app.announce.DispatchLambda
import app.core.DispatchFunction
import app.defaults.DefaultRegistry
import app.di3.AppModules
import app.di4.KoinSetup
import app.gesture.MediaLambda
import managers.AppStateManager
import managers.TrackingManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ui.recycler.playerNewsModule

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
        single { TrackingManager(androidContext(), get(), get()) }
        single { AppStateManager(get()) }
    },
)
