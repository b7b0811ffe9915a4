/*
 * Shows TicketImportSuccessPopup in a Robolectric AppCompatActivity, with its title, paragraph and
 * two button labels passed as arguments. It checks the popup's texts and that it cannot be
 * cancelled. It also checks that each of its two choices sends a fragment result under its own
 * request key and then dismisses the popup. show registers a listener for both keys on the
 * activity's fragment manager, shows the dialog and runs the main looper so the fragment
 * transaction completes.
 */
package app.tickets3

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketImportSuccessPopupTest {
    /**
     * The AppCompat theme is set before setup() creates the activity, since AppCompat widgets
     * require one.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
        .setup()
    private val activity = controller.get()
    private val results = mutableListOf<String>()
    private val popup = TicketImportSuccessPopup().apply {
        arguments = bundleOf(
            "EXTRA_TITLE" to "Tickets imported",
            "EXTRA_PARAGRAPH" to "Your tickets are in the app.",
            "EXTRA_VIEW_TICKETS_LABEL" to "View my tickets",
            "EXTRA_IMPORT_MORE_LABEL" to "Import other tickets",
        )
    }

    private fun show() {
        for (key in listOf("REQUEST_CODE_VIEW_TICKETS", "REQUEST_CODE_IMPORT_MORE")) {
            // Both listeners are registered before the popup shows, with the started activity as
            // owner, so a result set on a click is delivered as soon as the looper runs.
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { requestKey, _ -> results += requestKey }
        }
        popup.show(activity.supportFragmentManager, "import")
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Destroyed as on a device, so that a later night-mode switch does not bring it back.
    @After
    fun destroy() {
        controller.pause().stop().destroy()
    }

    @Test
    fun showsItsTextsAndCannotBeCancelled() {
        show()
        assertEquals("Tickets imported", (popup.binding!!.g as TextView).text.toString())
        assertEquals("View my tickets", (popup.binding!!.h as Button).text.toString())
        assertEquals("Import other tickets", (popup.binding!!.f as TextView).text.toString())
        assertFalse(popup.isCancelable)
    }

    @Test
    fun viewMyTicketsReportsItsChoiceThenCloses() {
        show()
        (popup.binding!!.h as Button).performClick()
        // Idling lets the result delivery and the dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("REQUEST_CODE_VIEW_TICKETS"), results)
        // isAdded is false once the dialog fragment has been removed after reporting.
        assertFalse(popup.isAdded)
    }

    @Test
    fun importOtherTicketsReportsItsChoiceThenCloses() {
        show()
        (popup.binding!!.e as LinearLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("REQUEST_CODE_IMPORT_MORE"), results)
        assertFalse(popup.isAdded)
    }
}
