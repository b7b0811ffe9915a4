/*
 * Handles taps on the settings links and buttons, branching on the action integer. Actions 0, 2
 * and 3 open localized URLs from remote config in a web view. Action 4 opens the payment-terms
 * PDF, action 1 asks the user to confirm sign-out, and any other value opens the login page. Every
 * branch does nothing when the fragment's controller is null. The URL branches also do nothing
 * when the URL is not configured. Only the accessibility branch records no tracking click.
 */
package app.menu

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galvimex.androlandgarros.R
import analytics.NavigationType
import analytics.DeepLinkRouter
import analytics.Navigator
import app.account.AccountPage
import ui.DismissClickListener
import app.events.IntentExtras

class SettingsItemClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.controller?.let { q ->
                    q.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "privacy_policy", 3, "my_account")
                    // If urlStrings or its privacyPolicy entry is null, the tap is still tracked
                    // but nothing opens.
                    q.remoteConfig.config.urlStrings?.privacyPolicy?.let { c ->
                        val url = c.localize()
                        DeepLinkRouter.startWebViewActivity(q.fragment.requireContext(), url)
                    }
                }
            }
            1 -> {
                fragment.controller?.let { q ->
                    q.tracker.hitClickWithDefaults(NavigationType.ACTION, "sign_out", 3, "my_account")

                    // Confirming goes to a ConfirmDialogClickListener built with the fragment;
                    // Cancel uses DismissClickListener.
                    q.fragment.requireContext().let { context ->
                        AlertDialog.Builder(context)
                            .setMessage(R.string.menu_sign_out_prompt)
                            .setPositiveButton(
                                R.string.alert_button_logout,
                                com.brightcove.player.controller.ConfirmDialogClickListener(q.fragment, 7)
                            )
                            .setNegativeButton(
                                R.string.alert_button_cancel,
                                DismissClickListener(1)
                            )
                            .create()
                            .show()
                    }
                }
            }
            // The accessibility link opens without a tracking hit, unlike the other URL branches.
            2 -> {
                fragment.controller?.let { q ->
                    q.remoteConfig.config.urlStrings?.accessibility?.let { a ->
                        val url = a.localize()
                        DeepLinkRouter.startWebViewActivity(q.fragment.requireContext(), url)
                    }
                }
            }
            3 -> {
                fragment.controller?.let { q ->
                    q.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "legal_notices", 3, "my_account")
                    q.remoteConfig.config.urlStrings?.legalTerms?.let { t ->
                        val url = t.localize()
                        DeepLinkRouter.startWebViewActivity(q.fragment.requireContext(), url)
                    }
                }
            }
            4 -> {
                fragment.controller?.let { q ->
                    q.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "cgv_billetterie", 3, "my_account")
                    q.remoteConfig.config.urlStrings?.paymentTerms?.let { cgv ->
                        val url = cgv.localize()
                        // This URL opens through Navigator.openPdf instead of the web view.
                        Navigator.openPdf(q.fragment.requireContext(), url)
                    }
                }
            }
            else -> {
                // Action 5 (the connect button) and any unlisted value end here. The intent is
                // built for AccountPage.LOGIN and started with a fade.
                fragment.controller?.let { q ->
                    q.fragment.requireContext().let { context ->
                        Navigator.startWithFadeAnimation(
                            context,
                            IntentExtras.decorate(
                                com.bumptech.glide.UiHelpers.l(context, AccountPage.LOGIN),
                                null
                            )
                        )
                    }
                }
            }
        }
    }
}
