package media.list.pages

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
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
import app.feed.interaction.StoryPlayerView
import android.widget.TextView
import app.poll.BinaryPollView
import app.poll2.MultiplePollView
import shopping.ShoppingProductView
import app.quiz2.ChoiceAnswerView
import app.quiz2.QuizInteractionView
import androidx.core.view.allViews
import androidx.core.view.children
import media.player.StoryVideoView
import ui.response.PollResultView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component.ActionShoppingButton
import java.time.Duration

/** J20: the stories page of the NEWS tab, its bubbles loaded from the stories service, the player a bubble opens, and what it lays over a story. */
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

    /** The part of [view] the screen shows, in the window's coordinates. */
    private fun shownBox(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    private fun interactionUrl(id: String, path: String) = URL("http://localhost:${server.port()}/stories/v3/interactions/$id/$path")

    /** The answers the stories service has counted for the interaction [id], by option. */
    private fun counts(id: String): List<Int> =
        Regex("\"count\":(\\d+)").findAll(interactionUrl(id, "options").readText()).map { it.groupValues[1].toInt() }.toList()

    /** Another viewer's answer, as the app sends it. */
    private fun answer(id: String, option: Int) = (interactionUrl(id, "answers").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("{\"option_selected\":$option}".toByteArray()) }
        responseCode
    }

    @Test
    fun theStoriesPollsQuizAndProductsShowAndTheAnswersReachTheService() {
        repeat(2) { assertEquals(204, answer("poll-final", 0)) }
        val main = openLink("rg://news")
        val bubbles = bubblesOf(main)
        assertTrue(idleAdvancing { bubbles.findViewHolderForAdapterPosition(1) != null })
        bubbles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val player = main.findViewById<StoryFeedView>(R.id.join_feed_player)
        var page: StoryPlayerView? = null
        assertTrue("the story opens", idleAdvancing { player.getPageViewAt(1).also { page = it } != null })

        // The poll over the video: its answers, and the two answers counted before.
        val poll = page!!.overlayViews.filterIsInstance<BinaryPollView>().single()
        val rows = poll.allViews.filterIsInstance<PollResultView>().toList()
        assertEquals(listOf("Player A", "Player B"), rows.map { it.choiceTextView.text.toString() })
        assertTrue("the counts load", idleUntil { poll.options.sumOf { it.count } == 2 })
        rows[1].performClick()
        assertTrue("the shares show", idleUntil { rows[1].percentageResponse.visibility == View.VISIBLE })
        assertEquals(listOf("67%", "33%"), rows.map { it.percentageResponse.text.toString() })
        assertTrue("the service counts the answer", idleUntil { counts("poll-final") == listOf(2, 1) })

        // The quiz: in its box beside the poll, its question and answers shown; a wrong pick shows it wrong and the right answer right.
        val quiz = page!!.overlayViews.filterIsInstance<QuizInteractionView>().single()
        val choices = quiz.answersLayout.children.map { it as ChoiceAnswerView }.toList()
        assertFalse("the quiz leaves the poll uncovered", Rect.intersects(shownBox(quiz), shownBox(poll)))
        val texts = listOf(quiz.titleTextView) + choices.map { it.labelTextView }
        assertEquals(listOf("How many sets can a men's final last?", "Three", "Five"), texts.map { it.text.toString() })
        // In the data's colour, white over the dark story.
        texts.forEach { assertTrue(it.text.toString(), it.isShown && !shownBox(it).isEmpty && shownBox(quiz).contains(shownBox(it)) && it.currentTextColor == Color.WHITE) }
        choices[0].performClick()
        assertTrue("the result shows", idleUntil { choices[0].contentDescription == "Three, Incorrect" })
        assertEquals("Five, Correct", choices[1].contentDescription)
        assertTrue("the service counts the answer", idleUntil { counts("quiz-final") == listOf(1, 0) })

        // The story before it: a poll of three answers and a product.
        player.viewPager.setCurrentItem(0, false)
        assertTrue("the first story opens", idleAdvancing { player.getPageViewAt(0).also { page = it } != null })
        assertTrue("its product shows", page!!.overlayViews.single { it is ShoppingProductView }.allViews.any { (it as? TextView)?.text == "Tournament cap" })
        val votes = page!!.overlayViews.filterIsInstance<MultiplePollView>().single().choicesLayout.children.toList()
        assertEquals(listOf("Forehand", "Backhand", "Volley"), votes.map { (it as PollResultView).choiceTextView.text.toString() })
        votes[2].performClick()
        assertTrue("the service counts the vote", idleUntil { counts("poll-best-shot") == listOf(0, 0, 1) })

        // A tap on the product's button opens its details sheet over the paused story.
        page!!.overlayViews.single { it is ShoppingProductView }.allViews.filterIsInstance<ActionShoppingButton>().single().performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the details sheet opens", sheet?.isShowing == true)
        assertEquals("Tournament cap", sheet.findViewById<TextView>(R.id.productName).text.toString())
        assertEquals("€25.00", sheet.findViewById<TextView>(R.id.productPrice).text.toString())
        assertTrue("the story holds still", page!!.storyBlocked)
        // The sheet is laid out, its button in its frame.
        assertTrue(idleUntil { sheet.findViewById<View>(R.id.addToCartButton).run { isShown && width > 0 && height > 0 } })
    }
}
