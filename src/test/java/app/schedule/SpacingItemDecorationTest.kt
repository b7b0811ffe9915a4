/*
 * Checks the offsets that SpacingItemDecoration gives each orientation value with a 16 px gap. The
 * offsets helper builds a RecyclerView whose getChildAdapterPosition returns the wanted position,
 * so no adapter or layout is needed.
 */
package app.schedule

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacingItemDecorationTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** Offsets of the item at [position] in a list of [count] items laid out with [orientation]. */
    private fun offsets(orientation: Int, position: Int, count: Int = 4): Rect {
        val parent = object : RecyclerView(context) {
            override fun getChildAdapterPosition(child: View) = position
        }
        val rect = Rect()
        SpacingItemDecoration(16, orientation).getItemOffsets(rect, View(context), parent, RecyclerView.State())
        return rect
    }

    @Test
    fun linearListsGiveTheLeadingGapToTheFirstItemOnly() {
        // Orientation 0 gives the first item 16 px on left and right and later items only the
        // right gap; orientation 1 does the same with top and bottom.
        assertEquals(Rect(16, 0, 16, 0), offsets(0, 0))
        assertEquals(Rect(0, 0, 16, 0), offsets(0, 2))
        assertEquals(Rect(0, 16, 0, 16), offsets(1, 0))
        assertEquals(Rect(0, 0, 0, 16), offsets(1, 3))
    }

    @Test
    fun gridSplitsTheMiddleGapBetweenColumnsAndPadsTheFirstRow() {
        // In orientation 2, even positions get the full 16 px on the left and 8 px on the right,
        // and odd positions the reverse, so two neighbours share 8 + 8 = 16 px. Only positions 0
        // and 1 get the top gap.
        assertEquals(Rect(16, 16, 8, 16), offsets(2, 0))
        assertEquals(Rect(8, 16, 16, 16), offsets(2, 1))
        assertEquals(Rect(16, 0, 8, 16), offsets(2, 2))
        assertEquals(Rect(8, 0, 16, 16), offsets(2, 3))
        // A view with no adapter position falls back to half gaps on both sides.
        assertEquals(Rect(8, 16, 8, 16), offsets(2, RecyclerView.NO_POSITION))
    }

    @Test
    fun otherOrientationsOnlyPadTheTopOfTheFirstItem() {
        // Orientation 5 pads only the top of position 0 and leaves other items without offsets.
        assertEquals(Rect(0, 16, 0, 0), offsets(5, 0))
        assertEquals(Rect(), offsets(5, 1))
    }
}
