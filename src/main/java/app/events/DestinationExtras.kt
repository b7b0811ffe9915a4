package app.events

import analytics.Destination
import android.content.Intent

/** Puts the destination a screen opens on under EXTRA_DEEP_LINK, where the screens read it. */
fun Intent.putDestination(destination: Destination?): Intent = putExtra("EXTRA_DEEP_LINK", destination)
