/*
 * Checks LabelValueBinding.bind on a real block from the ticket details seating layout and on a
 * hand-built block. For a complete block, root, label and value must be the very views in the
 * hierarchy. A block without the value view must fail with NullPointerException whose message
 * names that view's resource.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelValueBindingTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun seatingBlocksOfTheTicketDetailsBindTheirLabelAndValue() {
        val container = LinearLayout(context)
        // Inflating into a container attaches the layout to it, so the seating2 block can then be
        // found by id.
        LayoutInflater.from(context).inflate(R.layout.ticket_details_seating_container, container)
        val block = container.findViewById<LinearLayout>(R.id.seating2)

        val binding = LabelValueBinding.bind(block)

        assertSame(block, binding.root)
        assertSame(block.findViewById<TextView>(R.id.label), binding.label)
        assertSame(block.findViewById<TextView>(R.id.value), binding.value)
    }

    @Test
    fun aBlockWithoutItsValueNamesTheMissingView() {
        val block = LinearLayout(context)
        // Only the label view is present, so bind has to report the missing value view.
        block.addView(TextView(context).apply { id = R.id.label })

        val error = runCatching { LabelValueBinding.bind(block) }.exceptionOrNull()

        assertTrue(error is NullPointerException)
        // The message carries the full resource name from getResourceName, not the numeric id.
        assertEquals(
            "Missing required view with ID: " + context.resources.getResourceName(R.id.value),
            error!!.message
        )
    }
}
