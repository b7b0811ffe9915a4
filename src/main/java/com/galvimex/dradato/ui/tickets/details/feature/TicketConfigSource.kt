package com.galvimex.dradato.ui.tickets.details.feature

import com.galvimex.dradato.api.atos.prismic.AtosPrismicContentApiManager
import kotlinx.coroutines.flow.Flow
import prismic.observeStoredTicketConfig
import ticketing.TicketConfig

/** The stored ticketing texts, again on each change, as the ticket details read them. */
fun AtosPrismicContentApiManager.fetchConfig(): Flow<TicketConfig?> = observeStoredTicketConfig()
