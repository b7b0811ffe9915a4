package analytics

import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.agenda.AgendaActivity
import com.galvimex.dradato.ui.agenda.peltetia.PelteTiaActivity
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
        val main = start()
        idle(500)
        val sdk = AnalyticsSdk.instance!!
        val privacy = GlobalContext.get().get<TrackingManager>().privacy!!.value
        // The consent tool's stand-in refuses every purpose: stored as refused, and nothing is measured.
        val stored = GlobalContext.get().get<PreferencesManager>().preferences
        assertEquals(PrivacyLevel.OPT_OUT, privacy.level)
        assertFalse(stored.getBoolean("pref_xiti_tracking_enabled", true))
        assertTrue(sdk.sentEvents.isEmpty())

        // Once the visitor agrees, the home page seen again is sent.
        privacy.setLevel(PrivacyLevel.OPT_IN)
        main.recreate()
        assertTrue(idleUntil {
            sdk.sentEvents.any { event -> event.name == "page.display" && event.data.any { it.name == "page" && it.value == "homepage" } }
        })
    }

    @Test
    fun myAgendaIsMeasuredOnceConsentIsGiven() {
        val main = openLink("rg://agenda")
        val sdk = AnalyticsSdk.instance!!
        GlobalContext.get().get<TrackingManager>().privacy!!.value.setLevel(PrivacyLevel.OPT_IN)
        val agenda = follow(main, AgendaActivity::class.java)
        agenda.findViewById<View>(R.id.pelteTia).performClick()
        follow(agenda, PelteTiaActivity::class.java)
        assertTrue(idleUntil {
            sdk.sentEvents.any { event -> event.name == "page.display" && event.data.any { it.name == "page" && it.value == "My_Agenda" } }
        })
    }
}
