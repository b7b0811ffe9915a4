package app.toolbar.model

import analytics.DeepLinkRouter
import analytics.Destination
import android.content.Context

/**
 * A navigation held back until a guard lets it through (the settings' account row passes it to
 * DeepLinkRouter.requireLogin): opens [destination] once the user is signed in. The settings only
 * make kind 4.
 */
class DeferredAction(
    val kind: Int,
    val context: Context,
    val destination: Destination,
) : () -> Unit {
    override fun invoke() {
        DeepLinkRouter.open(context, destination)
    }
}
