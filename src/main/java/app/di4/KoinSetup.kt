/*
 * Declares the Koin module for a set of mappers and the menu view model, and reads two boolean
 * flags from the started Koin container. Each definition builds its instance through
 * DefinitionLambda with a fixed number and casts the result to the declared type.
 */
package app.di4

import app.di2.DefinitionLambda
import app.media2.MediaUiMapper
import app.menu2.MenuViewModel
import app.scene.ErrorCellFactory
import app.scene.SceneCellMapper
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object KoinSetup {

    val koinModules = module {
        factory<SceneCellMapper> { DefinitionLambda(14)(this, it) as SceneCellMapper }
        factory<ErrorCellFactory> { DefinitionLambda(15)(this, it) as ErrorCellFactory }
        factory<MediaUiMapper> { DefinitionLambda(13)(this, it) as MediaUiMapper }
        // The main screen's bottom menu; MainActivity passes the tab fragment its container shows.
        viewModel<MenuViewModel> { DefinitionLambda(12)(this, it) as MenuViewModel }
    }

    /**
     * Looked up on every read; throws when Koin has not been started, so read it only after
     * startup.
     */
    val isDebug: Boolean
        get() = GlobalContext.getOrNull()?.get<Boolean>(named("IS_DEBUG"))
            ?: throw IllegalStateException("KoinApplication has not been started")

    val isNotProductionRelease: Boolean
        get() = GlobalContext.getOrNull()?.get<Boolean>(named("IS_NOT_PRODUCTION_RELEASE"))
            ?: throw IllegalStateException("KoinApplication has not been started")

}
