package app.menu

import analytics.TrackingType
import analytics.UiUtils

/**
 * Used as a plain function; type picks both the tracking label and the destination.
 */
class AccountActionCallback(private val host: AccountSettingsHelper, private val type: Int) : () -> Unit {
    override fun invoke() {
        // 0 opens the spectator services, any other type opens ticketing.
        when (type) {
            0 -> {
                host.tracker.hitClickWithDefaults(TrackingType.NAVIGATION, "spectator_services", 3, "my_account")
                // requireContext throws if the fragment is detached when this runs.
                UiUtils.openInStadia(host.fragment.requireContext(), authenticated = false)
            }
            else -> {
                host.tracker.hitClickWithDefaults(TrackingType.NAVIGATION, "ticketing", 3, "my_account")
                UiUtils.openTickets(host.fragment.requireContext(), authenticated = true)
            }
        }
    }
}
