package com.galvimex.dradato.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the state of the active network. A missing context or connectivity service reads as
 * offline.
 */
class NetworkManager(context: Context?) {

    private val connectivityManager =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val capabilities: NetworkCapabilities?
        get() = connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) }

    val isConnectedToInternet: Boolean
        get() = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    val isConnectedToWifi: Boolean
        get() = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    fun isConnected(): Boolean = isConnectedToInternet
}
