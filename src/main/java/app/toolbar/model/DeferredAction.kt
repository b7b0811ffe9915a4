package app.toolbar.model

import analytics.Destination
import android.content.Context

/**
 * A navigation held back until a guard lets it through (the settings' account row passes it to
 * DeepLinkRouter.requireLogin): runs [SwitchedAction] of the same kind, whose kind 4 opens the
 * account's profile behind the login guard. The settings only make kind 4.
 */
class DeferredAction(
    val kind: Int,
    val context: Context,
    val destination: Destination,
) : () -> Unit {
    override fun invoke() {
        SwitchedAction(kind, context, destination)()
    }
}
