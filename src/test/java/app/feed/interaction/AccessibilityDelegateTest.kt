/*
 * Checks the node info and scroll actions that AccessibilityDelegate gives a NestedScrollView, and
 * the class name it reports for a plain view. actionIds fills a fresh node for the shared scroll
 * view, requires it to be marked scrollable and returns the ids of the offered actions. Each test
 * moves the view with scrollTo and reads the result again. Delegates are built with 4 for the
 * scroll cases and with 0 for the button case.
 */
package app.feed.interaction

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessibilityDelegateTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** A 1000 px high scroll view over 3000 px of content: it scrolls 2000 px. */
    private val scrollView = NestedScrollView(context).apply {
        addView(View(context).apply { minimumHeight = 3000 }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 3000))
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 1000)
    }

    private fun actionIds(delegate: AccessibilityDelegate): List<Int> {
        val info = AccessibilityNodeInfoCompat.obtain()
        delegate.onInitializeAccessibilityNodeInfo(scrollView, info)
        // Every delegate used here must mark the scroll view as scrollable, wherever it is
        // scrolled to.
        assertTrue(info.isScrollable)
        return info.actionList.map { it.id }
    }

    @Test
    fun scrollViewOffersOnlyTheDirectionsItCanStillMoveIn() {
        val delegate = AccessibilityDelegate(4)
        // At offset 0 nothing lies above, so only forward scrolling is expected.
        val atTop = actionIds(delegate)
        assertTrue(atTop.contains(AccessibilityActionCompat.ACTION_SCROLL_FORWARD.id))
        assertFalse(atTop.contains(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.id))

        // 2000 is the full range (3000 − 1000), so the view now sits at its end.
        scrollView.scrollTo(0, 2000)
        val atEnd = actionIds(delegate)
        assertTrue(atEnd.contains(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.id))
        assertFalse(atEnd.contains(AccessibilityActionCompat.ACTION_SCROLL_FORWARD.id))
    }

    @Test
    fun scrollActionsReportWhetherTheViewMoved() {
        val delegate = AccessibilityDelegate(4)
        // At the top, action 8192 is expected to fail and 4096 to move the view. After scrolling
        // to 2000 px the two results swap, so each call reports whether the view really moved.
        assertFalse(delegate.performAccessibilityAction(scrollView, 8192, null))
        assertTrue(delegate.performAccessibilityAction(scrollView, 4096, null))
        scrollView.scrollTo(0, 2000)
        assertFalse(delegate.performAccessibilityAction(scrollView, 4096, null))
        assertTrue(delegate.performAccessibilityAction(scrollView, 8192, null))
    }

    @Test
    fun otherKindsAnnounceTheViewAsAButton() {
        val info = AccessibilityNodeInfoCompat.obtain()
        // A plain View given the delegate built from 0 is described to accessibility services as a
        // Button.
        AccessibilityDelegate(0).onInitializeAccessibilityNodeInfo(View(context), info)
        assertEquals("android.widget.Button", info.className)
    }
}
