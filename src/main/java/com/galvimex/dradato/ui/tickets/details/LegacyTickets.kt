package com.galvimex.dradato.ui.tickets.details

import com.galvimex.dradato.api.login.InstadiaApiManager
import com.galvimex.dradato.models.tickets.Ticket
import io.reactivex.Single

/** The account's tickets as the older details screen reads them. */
class LoadedTickets(val tickets: List<Ticket>?)

/** The account's tickets, refreshed from the server (or the cached ones when it fails but for sign-in). */
fun InstadiaApiManager.loadTickets(): Single<LoadedTickets> = getTickets().map(::LoadedTickets)
