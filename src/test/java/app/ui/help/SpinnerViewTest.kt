/*
 * Checks SpinnerView under Robolectric through a subclass that inflates the spinner layout into
 * itself. It covers how new data is capitalised, how the empty value holds back a choice until it
 * is turned off, when an error message is shown, and that state survives a real Parcel round trip.
 * Each test reads the spinner through the adapter's first row, which is the empty value while it
 * is shown and otherwise the first data item.
 */
package app.ui.help

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpinnerViewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The help screen's spinners inflate the spinner layout into themselves. */
    private class FaqSpinner(context: Context) : SpinnerView(context, null, 0) {
        init {
            View.inflate(context, R.layout.view_login_spinner_dialog, this)
        }
    }

    /**
     * Renders adapter position 0 into a throwaway FrameLayout parent, so it shows the first row
     * whatever is selected. The row's text view is looked up by the platform's text1 id first and
     * by R.id.textView otherwise, so either row layout works.
     */
    private fun closedSpinnerText(view: SpinnerView): TextView {
        val spinner = view.findViewById<Spinner>(R.id.spinner)
        val row = spinner.adapter.getView(0, null, FrameLayout(context))
        return (row.findViewById<TextView>(android.R.id.text1) ?: row.findViewById(R.id.textView))
    }

    @Test
    fun newDataIsCapitalisedAndShowsTheEmptyValueUntilAChoice() {
        val view = FaqSpinner(context)
        view.emptyText = "Choose a subject"
        view.data = listOf("tickets", "Access")
        // Set while the empty value is shown, the getter reads -1; once showEmptyValue turns off,
        // it gives back the 1 set here.
        view.selectedItem = 1

        assertEquals(listOf("Tickets", "Access"), view.data)
        assertTrue(view.showEmptyValue)
        assertEquals(-1, view.selectedItem)
        assertEquals("Choose a subject", closedSpinnerText(view).text.toString())

        view.showEmptyValue = false
        assertEquals(1, view.selectedItem)
        assertEquals("Tickets", closedSpinnerText(view).text.toString())
    }

    @Test
    fun errorShowsOnTheEmptyValueOnlyWhenNotBlank() {
        val view = FaqSpinner(context)
        view.data = listOf("tickets")
        // A message of only whitespace counts as blank, so the row gets no error.
        view.errorMessage = " "
        assertNull(closedSpinnerText(view).error)

        view.errorMessage = "Required"
        assertEquals("Required", closedSpinnerText(view).error.toString())
    }

    @Test
    fun stateSurvivesAParcelAndKeepsAChoiceMade() {
        val view = FaqSpinner(context)
        view.emptyText = "Choose"
        view.data = listOf("tickets", "access")
        view.showEmptyValue = false

        view.id = View.generateViewId()
        val saved = SparseArray<Parcelable>()
        view.saveHierarchyState(saved)
        val parcel = Parcel.obtain()
        // The saved state is written to a real Parcel and read back through the CREATOR, so the
        // restore meets a parcelled copy rather than the object saveHierarchyState made.
        // setDataPosition(0) rewinds the parcel before it is read.
        saved.get(view.id).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        saved.put(view.id, HelpSpinnerState.CREATOR.createFromParcel(parcel))
        parcel.recycle()

        val restored = FaqSpinner(context)
        // Hierarchy state is keyed by view id, so the new view takes the old one's id.
        restored.id = view.id
        restored.restoreHierarchyState(saved)
        assertEquals(listOf("Tickets", "Access"), restored.data)
        assertEquals("Choose", restored.emptyText)
        assertFalse(restored.showEmptyValue)
    }
}
