/*
 * Checks the two modes of the snapping scroller. Mode 1 centres the target view in the box
 * whatever snap preference is passed. Mode 0 snaps to the start, and any scroll distance takes the
 * same 200 ms.
 */
package analytics

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnapScrollerTest {
    private fun scroller(mode: Int) = SnapScroller(ApplicationProvider.getApplicationContext(), mode)

    @Test
    fun centringModeMovesTheViewCentreToTheBoxCentre() {
        // box 0..100, view 10..30: the view's centre 20 moves to 50
        assertEquals(30, scroller(1).calculateDtToFit(10, 30, 0, 100, LinearSmoothScroller.SNAP_TO_ANY))
        // View 80..100 has its centre at 90, so moving it to the box centre 50 gives -40. The
        // SNAP_TO_START argument makes no difference in this mode.
        assertEquals(-40, scroller(1).calculateDtToFit(80, 100, 0, 100, LinearSmoothScroller.SNAP_TO_START))
    }

    @Test
    fun startModeSnapsToTheStartInAFixedTime() {
        val start = scroller(0)
        assertEquals(LinearSmoothScroller.SNAP_TO_START, start.horizontalSnapPreference)
        assertEquals(LinearSmoothScroller.SNAP_TO_START, start.verticalSnapPreference)
        assertEquals(200, start.calculateTimeForScrolling(10))
        assertEquals(200, start.calculateTimeForScrolling(5000))
        // Snapping to the start moves the view's start, 10, onto the box start, 0, which gives
        // -10.
        assertEquals(-10, start.calculateDtToFit(10, 30, 0, 100, start.horizontalSnapPreference))
    }
}
