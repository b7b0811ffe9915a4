/*
 * Checks that ScrollPositionListener, registered on the parent's ViewTreeObserver, publishes the
 * parent's scrollY to SessionViewModel. It also checks that ScrollListenerDetacher stops this once
 * the child view is detached, so a later scroll to 7 leaves the published value at 42.
 */
package app.sessions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollPositionTest {
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext())
    private val view = View(parent.context).also { parent.addView(it) }
    private val viewModel = SessionViewModel()
    private val listener = ScrollPositionListener(viewModel, parent)

    // The framework dispatches scroll changes during layout traversal; the dispatch method is not public.
    private fun dispatchScroll() {
        // Calling the hidden method directly runs the registered scroll listeners at once, without
        // waiting for a layout or draw.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }
            .invoke(parent.viewTreeObserver)
    }

    @Test
    fun scrollChangesArePublishedUntilTheViewIsDetached() {
        parent.viewTreeObserver.addOnScrollChangedListener(listener)
        val detacher = ScrollListenerDetacher(view, parent, listener)
        view.addOnAttachStateChangeListener(detacher)

        parent.scrollTo(0, 42)
        dispatchScroll()
        assertEquals(42, viewModel.scrollPositionFlow.value)

        // The view is never attached to a window, so the test calls the detach callback itself.
        detacher.onViewDetachedFromWindow(view)
        parent.scrollTo(0, 7)
        dispatchScroll()
        assertEquals(42, viewModel.scrollPositionFlow.value)
    }
}
