/*
 * Lays out three 100 by 100 px pages in a 100 by 300 px list so that all three are attached, then
 * runs ViewTaskRunnable for page 1 with a stored scroll position of 25. The test expects the
 * holder to receive a ScrollPositionListener. It also expects page 1 to keep scrollY 0 and pages 0
 * and 2 to be scrolled to the stored 25.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.sessions.ScrollPositionListener
import app.sessions.SessionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewTaskRunnableTest {

    private class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount() = 3
    }

    @Test
    fun theShownTicketPageTracksTheScrollAndTheOthersFollowTheStoredPosition() {
        val pages = RecyclerView(ApplicationProvider.getApplicationContext())
        pages.layoutManager = LinearLayoutManager(pages.context)
        pages.adapter = PageAdapter()
        // The exact 300 px height fits all three 100 px items, so childCount is 3 and
        // getChildAt(n) returns the item at position n.
        pages.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 100, 300)
        val viewModel = SessionViewModel().apply { scrollPosition.value = 25 }
        // The holder starts empty; run() is expected to put the listener it creates into element.
        val holder = kotlin.jvm.internal.Ref.ObjectRef<Any?>()

        ViewTaskRunnable(pages, 1, holder, viewModel, ViewTreeObserver.OnScrollChangedListener {}).run()

        assertEquals(3, pages.childCount)
        assertTrue(holder.element is ScrollPositionListener)
        assertEquals(0, pages.getChildAt(1).scrollY)
        assertEquals(25, pages.getChildAt(0).scrollY)
        assertEquals(25, pages.getChildAt(2).scrollY)
    }
}
