/*
 * Checks TransmitSuccessDialog inside an AppCompat activity under Robolectric. Each test shows the
 * dialog with its texts passed as arguments. Before that, it registers activity-level listeners
 * for the two request keys, which record each key in results in the order it arrives. The tests
 * then check that the dialog shows the code and cannot be cancelled; that copy selects the button,
 * switches its label and reports REQUEST_CODE_COPY; and that ok reports REQUEST_CODE_OK and
 * removes the dialog.
 */
package ticket.transmit2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransmitSuccessDialogTest {
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
        .setup()
    private val activity = controller.get()
    private val results = mutableListOf<String>()
    private val dialog = TransmitSuccessDialog().apply {
        arguments = bundleOf(
            "EXTRA_TITLE" to "Ticket sent",
            "EXTRA_CODE_VALUE" to "AB12CD",
            "EXTRA_COPY_VALUE" to "Copy the code",
            "EXTRA_COPIED_VALUE" to "Code copied",
            "EXTRA_CLOSE_LABEL" to "OK",
        )
    }

    private fun show() {
        for (key in listOf("REQUEST_CODE_COPY", "REQUEST_CODE_OK")) {
            // With the activity as lifecycle owner, results are delivered only while it is at
            // least started, which setup has ensured.
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { requestKey, _ -> results += requestKey }
        }
        dialog.show(activity.supportFragmentManager, "transmit")
        // Idling the main looper runs the pending show transaction, so binding and the views exist
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Destroyed as on a device, so that a later night-mode switch does not bring it back.
    @After
    fun destroy() {
        controller.pause().stop().destroy()
    }

    @Test
    fun showsTheTransmissionCodeAndCannotBeCancelled() {
        show()
        assertEquals("AB12CD", dialog.binding.codeValue.text.toString())
        assertFalse(dialog.isCancelable)
        assertFalse(dialog.binding.copy.isSelected)
    }

    @Test
    fun copyMarksTheCodeCopiedAndReportsIt() {
        show()
        dialog.binding.copy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.copy.isSelected)
        assertEquals("Code copied", dialog.binding.copyValue.text.toString())
        assertEquals(listOf("REQUEST_CODE_COPY"), results)
    }

    @Test
    fun okReportsBeforeClosing() {
        show()
        dialog.binding.ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("REQUEST_CODE_OK"), results)
        assertFalse(dialog.isAdded)
    }
}
