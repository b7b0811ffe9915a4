/*
 * Runs the app under Robolectric through the start screen, the settings and the agenda, and
 * watches the events that the analytics SDK records as sent. Each test starts the app with consent
 * given. It then polls until a page.display event carries the expected page value. The first test
 * then refuses consent from the settings and checks both the tracking manager's privacy level and
 * the stored preference.
 */
package analytics

import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.agenda.AgendaActivity
import com.galvimex.dradato.ui.agenda.peltetia.PelteTiaActivity
import com.galvimex.dradato.ui.settings.SettingsActivity
import managers.TrackingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.PrivacyLevel
import tracking.AnalyticsSdk

/** J29: the consent the start applies decides whether the audience measurement sends the pages the user sees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class TrackingJobTest : JobTest() {

    @Test
    fun pageViewsFollowTheConsent() {
        // The visitor agrees on the start's notice: the home page seen is sent.
        val main = start(agree = true)
        val sdk = AnalyticsSdk.instance!!
        // The event is polled for instead of checked once, so the assertion does not depend on the
        // moment the SDK records it.
        assertTrue(idleUntil {
            sdk.sentEvents.any { event -> event.name == "page.display" && event.data.any { it.name == "page" && it.value == "homepage" } }
        })

        // Refused from the settings' "My data": stored as refused, and the measurement opts out.
        main.findViewById<View>(R.id.accountIcon).performClick()
        val settings = follow(main, SettingsActivity::class.java)
        settings.findViewById<View>(R.id.myData).performClick()
        tap(settings.window.decorView, "Refuse")
        val stored = GlobalContext.get().get<PreferencesManager>().preferences
        assertEquals(PrivacyLevel.OPT_OUT, GlobalContext.get().get<TrackingManager>().privacy!!.value.level)
        // The preference defaults to true when it is missing, so this passes only if the refusal
        // really wrote false.
        assertFalse(stored.getBoolean("pref_xiti_tracking_enabled", true))
    }

    @Test
    fun myAgendaIsMeasuredOnceConsentIsGiven() {
        // The app starts from an agenda deep link instead of the normal start, still with consent
        // given. The agenda screen it leads to is then followed to the My_Agenda page.
        val main = openLink("rg://agenda", agree = true)
        val sdk = AnalyticsSdk.instance!!
        val agenda = follow(main, AgendaActivity::class.java)
        agenda.findViewById<View>(R.id.pelteTia).performClick()
        follow(agenda, PelteTiaActivity::class.java)
        assertTrue(idleUntil {
            sdk.sentEvents.any { event -> event.name == "page.display" && event.data.any { it.name == "page" && it.value == "My_Agenda" } }
        })
    }
}
