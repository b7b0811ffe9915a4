package com.brightcove.player.controller

import analytics.DeepLinkRouter
import analytics.PreferencesManager
import analytics.Settings2
import android.content.Context
import android.content.DialogInterface
import app.menu.SettingsFragment
import app.notifications.MatchSubscriptionToggle
import java.util.Locale

/**
 * Buttons of the app's confirmation dialogs (app code that R8 moved into this package); [kind]
 * tells them apart and fixes the type of [target]:
 * 1 declines the favourite player alert (the answer callback gets false), 3 and 6 open the
 * notification settings (from a context, or from a match's follow button), 7 signs out from the
 * settings and comes back to them, 8 sets the app language picked in the list (English, French).
 */
class ConfirmDialogClickListener(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(false)
            3 -> DeepLinkRouter.openNotifications(target as Context)
            6 -> DeepLinkRouter.openNotifications((target as MatchSubscriptionToggle).matchSubscriptionButton.context)
            7 -> DeepLinkRouter.logoutAndNavigate((target as SettingsFragment).requireActivity(), Settings2())
            8 -> (target as PreferencesManager).setAppLocale(if (which == 0) Locale.ENGLISH else Locale.FRENCH)
        }
    }
}
