/*
 * Builds a Koin module that registers a factory for the ticket import screen's TicketListViewModel
 * under a qualifier built from class names. Each resolution fetches the ticket service, the
 * repository and the import config, and builds a TicketImportFeature from them. That feature
 * becomes a store that starts from its initial state, and a TicketImportUIStateMapper built around
 * the store's input consumer produces the UI state.
 */
package com.galvimex.dradato.ui.tickets.importing.di

import com.galvimex.dradato.ui.tickets.importing.feature.TicketImportFeature
import com.galvimex.dradato.ui.tickets.importing.feature.TicketImportOutputEvent
import com.galvimex.dradato.ui.tickets.importing.feature.TicketImportUIState
import com.galvimex.dradato.ui.tickets.importing.feature.TicketImportUIStateMapper
import configuration.ImportConfig
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName
import qualifiers.config
import repository.TicketRepository
import service.TicketService
import store.createStore
import viewmodel.TicketListViewModel

fun ticketImportModule(): Module {
    // Because this is a factory, each lookup creates a new view model and store.
    return module {
        // Default store qualifier: state and event class names followed by "Store.Default.Qualifier"
        factory(
            named(
                listOfNotNull(
                    null,
                    TicketImportUIState::class.getFullName(),
                    TicketImportOutputEvent::class.getFullName(),
                    "Store.Default.Qualifier",
                ).joinToString("")
            )
        ) {
            val service = get<TicketService>()
            val repository = get<TicketRepository>()
            // The import config is resolved under the config() qualifier rather than the
            // unqualified binding.
            val importerConfig = get<ImportConfig>(
                qualifier = config()
            )
            TicketListViewModel(
                TicketImportFeature(
                    service,
                    repository,
                    importerConfig,
                )
                    .createStore(TicketImportFeature.initialState()) { inputConsumer ->
                        TicketImportUIStateMapper(
                            inputConsumer,
                            get(),
                        )
                    }
            )
        }
    }
}
