/*
 * Records in the activity's preferences whether the consent notice still awaits an answer:
 * pref_user_choice_consents is set to false when the notice is shown, and to true when it is
 * hidden or the consent SDK reports an error.
 */
package app.ui.splash

import com.galvimex.dradato.ui.splash.SplashActivity
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.ShowNoticeEvent

class SplashConsentListener(val activity: SplashActivity) : EventListener() {

    override fun error(event: ErrorEvent) {
        super.error(event)
        with(activity.getPreferenceStore().preferences) {
            // commit writes synchronously, so the flag is stored before this callback returns and
            // a read right after sees the new value.
            edit()
                .putBoolean("pref_user_choice_consents", true)
                .commit()
        }
    }

    override fun hideNotice(event: HideNoticeEvent) {
        super.hideNotice(event)
        with(activity.getPreferenceStore().preferences) {
            edit()
                .putBoolean("pref_user_choice_consents", true)
                .commit()
        }
    }

    override fun showNotice(event: ShowNoticeEvent) {
        super.showNotice(event)
        with(activity.getPreferenceStore().preferences) {
            edit()
                .putBoolean("pref_user_choice_consents", false)
                .commit()
        }
    }
}
