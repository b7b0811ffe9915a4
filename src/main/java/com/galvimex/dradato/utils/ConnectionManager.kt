package com.galvimex.dradato.utils

import analytics.NetworkMonitor
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The device's connection state, as the app's NetworkMonitor publishes it. */
object ConnectionManager : KoinComponent {

    fun getConnectionState(): Observable<Boolean> = get<NetworkMonitor>().lazyRequest.value
}
