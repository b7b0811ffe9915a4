/*
 * Checks whether location is available, and when neither the GPS nor the network provider is on,
 * opens the system location settings.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

object MapHelper {
    const val TRAVEL_MODE_WALKING = "walking"

    fun isServiceLocationEnabled(context: Context, lm: LocationManager?): Boolean {
        // A null LocationManager counts as both providers being off.
        val gpsEnabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val networkEnabled = lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        if (!gpsEnabled && !networkEnabled) {
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return false
        }
        return true
    }
}
