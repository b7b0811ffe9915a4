/*
 * Checks SwipeRefreshFragment's view lifecycle with a minimal subclass in an activity. Once its
 * view exists, swipeLayout is the layout's swipeRefreshLayout; removing the fragment disposes the
 * load held in disposable and clears swipeLayout.
 */
package playerdetails

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.androlandgarros.R
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeRefreshFragmentTest {

    /**
     * Page supplies only a layout that holds a swipeRefreshLayout view, and a refresh that does
     * nothing.
     */
    class Page : SwipeRefreshFragment() {
        override val layoutId = R.layout.fragment_player_details_titles
        override fun onRefreshRequested() = Unit
    }

    @Test
    fun pageFindsItsRefreshLayoutAndDestroyingTheViewDropsThePendingLoad() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val swipe = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        assertEquals(swipe, page.swipeLayout)

        val load = Disposables.empty()
        page.disposable = load
        // commitNow runs the removal at once, so the view is already destroyed when the checks
        // below run.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        assertTrue(load.isDisposed)
        assertNull(page.swipeLayout)
    }
}
