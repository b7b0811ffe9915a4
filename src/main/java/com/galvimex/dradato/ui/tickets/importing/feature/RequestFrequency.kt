package com.galvimex.dradato.ui.tickets.importing.feature

import network.quota.RefreshQuotaInterceptor

/** A ticket code was validated: the next ticket requests go to the network, not the quota's cache. */
fun RefreshQuotaInterceptor.recordRequest() = lastRefreshTimes.clear()
