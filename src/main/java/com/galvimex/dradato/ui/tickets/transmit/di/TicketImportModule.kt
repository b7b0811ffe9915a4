/*
 * Registers a Koin factory that gives a new TicketListViewModel, each wrapping a new
 * ticket-transmit store, every time one is requested. The store lambda reads two string parameters
 * and builds the command factory from them plus two injected dependencies. It then creates the
 * feature from its initial state and routes output through a UI state mapper. Lookups must use the
 * qualifier below and supply both strings.
 */
package com.galvimex.dradato.ui.tickets.transmit.di

import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitCmdFactory
import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitFeature
import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitOutputEvent
import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitUIState
import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitUIStateMapper
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.ext.getFullName
import store.Store
import store.createFeature
import viewmodel.TicketListViewModel

fun ticketTransmitModule(): Module = module {
    // Callers must pass at least two String parameters, since destructuring reads the first two;
    // the second one is handed to the command factory ahead of the first.
    val storeDefinition: Scope.(ParametersHolder) -> Store<TicketTransmitUIState, TicketTransmitOutputEvent> =
            { (first: String, second: String) ->
                TicketTransmitFeature(
                        TicketTransmitCmdFactory(
                                get(),
                                get(),
                                second,
                                first
                        )
                ).createFeature(TicketTransmitFeature.initialState()) { consumer ->
                    TicketTransmitUIStateMapper(
                            consumer,
                            get()
                    )
                }
            }
    // Qualifier built from the UI state and output event class names plus the default store marker
    factory(
            named(
                    listOfNotNull(
                            TicketTransmitUIState::class.getFullName(),
                            TicketTransmitOutputEvent::class.getFullName(),
                            "Store.Default.Qualifier"
                    ).joinToString("")
            )
    ) { params: ParametersHolder ->
        TicketListViewModel(storeDefinition(this, params))
    }
}
