/*
 * An invokable action that logs a navigation click for the account screen, then opens an external
 * destination through DeepLinkRouter. It uses the helper's fragment, whose requireContext throws
 * if the fragment is not attached.
 */
package app.menu

import analytics.DeepLinkRouter
import analytics.NavigationType

class AccountActionCallback(private val host: AccountSettingsHelper, private val type: Int) : () -> Unit {
    override fun invoke() {
        // 0 opens the spectator services, any other type opens ticketing.
        when (type) {
            0 -> {
                host.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "spectator_services", 3, "my_account")
                DeepLinkRouter.openInStadia(host.fragment.requireContext(), false)
            }
            else -> {
                host.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "ticketing", 3, "my_account")
                DeepLinkRouter.openTickets(host.fragment.requireContext(), true)
            }
        }
    }
}
