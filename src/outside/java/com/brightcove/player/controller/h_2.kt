package com.brightcove.player.controller

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import analytics.DeepLinkRouter
import analytics.PreferencesManager
import app.account.AccountPage
import app.menu.SettingsFragment
import app.notifications.MatchSubscriptionToggle
import java.util.Locale

/**
 * The app's dialog button listener that R8 moved into this package; [kind] selects the answer:
 * 1 the favourite-player alert's refusal (the answer callback gets false), 3 the restricted
 * notifications alert's OK (the system's notification settings of the app, from Android 8), 6 the
 * match alert's acceptance (the notification settings screen), 7 the settings' sign-out
 * confirmation (the account screen's logout page), 8 the language list (0 English, else French).
 */
class h_2(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(false)
            3 -> {
                val context = target as Context
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                }
            }
            6 -> DeepLinkRouter.openNotifications((target as MatchSubscriptionToggle).matchSubscriptionButton.context)
            7 -> {
                val context = (target as SettingsFragment).requireContext()
                DeepLinkRouter.startWithFadeAnimation(context, com.bumptech.glide.h_2.l(context, AccountPage.LOGOUT))
            }
            else -> (target as PreferencesManager).setAppLocale(if (which == 0) Locale.ENGLISH else Locale.FRENCH)
        }
    }
}
