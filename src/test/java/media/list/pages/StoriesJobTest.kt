package media.list.pages

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.stories2.StoryFeedView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.DeepLinksActivity
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.main.MainActivity
import com.telverio.androidsdk.ui.BubbleTriggerView
import media.player.StoryVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J20: the stories page of the NEWS tab, its bubbles loaded from the stories service, and the player a bubble opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class StoriesJobTest : JobTest() {

    private fun find(manager: FragmentManager): StoriesMediaFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? StoriesMediaFragment ?: find(it.childFragmentManager) }

    /** Idles as [idleUntil] does, with the main looper's clock moving on, so that delayed posts run too. */
    private fun idleAdvancing(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    private fun bubblesOf(main: MainActivity): BubbleTriggerView {
        var page: StoriesMediaFragment? = null
        assertTrue("the NEWS tab holds its stories page", idleUntil { find(main.supportFragmentManager).also { page = it } != null })
        // The link opens the tab on its news list; the stories page is the first, a swipe away.
        generateSequence(page!!.requireView() as View?) { it.parent as? View }.filterIsInstance<ViewPager2>().first().setCurrentItem(0, false)
        return page!!.requireView().findViewById(R.id.bubbleStories)
    }

    @Test
    fun newsTabShowsTheContainersStoriesAsBubblesAndATapOpensThePlayerAtThatStory() {
        val main = openLink("rg://news")
        val bubbles = bubblesOf(main)
        assertTrue("the bubbles show", idleUntil { bubbles.visibility == View.VISIBLE && bubbles.findViewHolderForAdapterPosition(1) != null })
        // The container "home" holds two English stories and a French one; the device speaks English.
        val covers = (0 until bubbles.adapter!!.itemCount).map { bubbles.findViewHolderForAdapterPosition(it)!!.itemView as StoryVideoView }
        assertEquals(listOf("Day one", "The final"), covers.map { it.titleView.text.toString() })

        covers[1].performClick()
        val player = main.findViewById<StoryFeedView>(R.id.join_feed_player)
        assertTrue("the player opens", idleAdvancing { player.visibility == View.VISIBLE && player.viewPager.adapter?.itemCount == 2 })
        assertEquals("at the tapped story", 1, player.viewPager.currentItem)
        assertEquals("story-3", player.stories[player.viewPager.currentItem].id)
    }

    @Test
    fun aFailedLoadShowsTheStoriesStoredByTheLastOne() {
        val first = bubblesOf(openLink("rg://news"))
        assertTrue(idleUntil { first.visibility == View.VISIBLE })
        server.stop()
        // The app runs: the link goes straight to the main screen.
        val again = bubblesOf(follow(launch(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rg://news"))), MainActivity::class.java))
        assertTrue("the stored bubbles show", idleUntil { again.visibility == View.VISIBLE })
        assertEquals(2, again.adapter!!.itemCount)
        assertTrue(again.errorMessage.isNotEmpty())
    }
}
