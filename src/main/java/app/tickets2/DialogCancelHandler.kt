/*
 * Cancelling a dialog passes the host fragment's activity to DeepLinkRouter.logoutAndNavigate with
 * OneTag(true, false); mode only picks which fragment type the host is cast to.
 */
package app.tickets2

import android.content.DialogInterface
import analytics.DeepLinkRouter
import analytics.OneTag
import app.ui2.ViewBindingFragment
import app.tickets5.TicketListFragment

class DialogCancelHandler(val fragment: ViewBindingFragment<*>, val mode: Int) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                // Mode 0 expects a TicketsCalendarFragment and any other mode a
                // TicketListFragment; a mismatched host throws ClassCastException.
                val activity = (fragment as TicketsCalendarFragment).requireActivity()
                DeepLinkRouter.logoutAndNavigate(activity, OneTag(true, false))
            }
            else -> {
                val activity2 = (fragment as TicketListFragment).requireActivity()
                DeepLinkRouter.logoutAndNavigate(activity2, OneTag(true, false))
            }
        }
    }
}
