/*
 * Runs one settings-row action when invoked as a no-argument function; SettingsFragment passes it
 * as the click of each row. The integer fixed at construction picks the branch. Every branch goes
 * through the fragment's controller and does nothing when it is null. Depending on that integer it
 * opens help, the opinion screen, a login-gated account action, the language dialog,
 * notifications, or Didomi's consent flow. The language and data branches first record a tracking
 * click under "my_account".
 */
package app.menu

import android.content.Intent
import app.toolbar.model.DeferredAction
import com.galvimex.dradato.ui.help.HelpActivity
import analytics.NavigationType
import analytics.Navigator
import analytics.Profile
import io.didomi.sdk.Didomi
import app.matches.CallbackDispatcher

class SettingsActionInvoker(
    val fragment: SettingsFragment,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            // Help opens with OPEN_CONTACT set to false, and the activity starts with a fade
            // animation.
            0 -> {
                fragment.controller?.let { q ->
                    q.fragment.requireContext().let { context ->
                        val intent = Intent(context, HelpActivity::class.java).putExtra("OPEN_CONTACT", false)
                        Navigator.startWithFadeAnimation(context, intent)
                    }
                }
            }
            1 -> {
                fragment.controller?.let { q ->
                    q.fragment.requireContext().let { context ->
                        Navigator.openOpinion(context)
                    }
                }
            }
            2 -> {
                fragment.controller?.let { q ->
                    val context = q.fragment.requireContext()
                    val profile = Profile()
                    // Navigator.requireLogin receives a DeferredAction built from a fresh Profile,
                    // not one read from the account store.
                    Navigator.requireLogin(context, DeferredAction(4, context, profile))
                }
            }
            3 -> {
                fragment.controller?.let { q ->
                    q.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "modifier_la_langue", 3, "my_account")
                    // The dialog goes on the child fragment manager, tagged with its class's
                    // simple name, so it belongs to the settings fragment.
                    LanguageDialogFragment().show(q.fragment.childFragmentManager, LanguageDialogFragment::class.java.simpleName)
                }
            }
            4 -> {
                fragment.controller?.let { q ->
                    q.fragment.requireContext().let { context ->
                        Navigator.openNotifications(context)
                    }
                }
            }
            else -> {
                // Action 5 (the data row) and any other value end here; the callback is handed to
                // Didomi's onReady, so it runs only once the SDK is ready.
                fragment.controller?.let { q ->
                    q.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "data_preferences", 3, "my_account")
                    Didomi.getInstance().onReady(CallbackDispatcher(q.fragment, 18))
                }
            }
        }
    }
}
