package com.galvimex.dradato.ui.main.media.list.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.google.android.material.tabs.TabLayout
import com.telverio.androidsdk.ui.BubbleTriggerView
import filters.HeaderState
import media.list.pages.MediaFilterFragment
import media.list.pages.StoriesMediaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The texts a view shows, itself and its descendants. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The views of this one and its descendants that take a click. */
fun View.clickable(): List<View> = listOfNotNull(takeIf { it.hasOnClickListeners() }) +
    ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).clickable() } } ?: emptyList())

/** Taps the cell of [list] that shows [title], once it does. */
fun tapCell(list: RecyclerView, title: String, idleUntil: (() -> Boolean) -> Boolean) {
    assertTrue(idleUntil { title in list.texts() })
    (0 until list.childCount).map { list.getChildAt(it) }.first { title in it.texts() }.clickable().first().performClick()
}

/** The news tab's page of [filter], once a media link has selected it, laid out with its loaded list. */
fun JobTest.mediaPage(main: MainActivity, filter: HeaderState, idleUntil: (() -> Boolean) -> Boolean): RecyclerView {
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    var news: NewsContainerFragment? = null
    assertTrue(idleUntil { main.supportFragmentManager.all().filterIsInstance<NewsContainerFragment>().firstOrNull { it.view != null }.also { news = it } != null })
    val pager = news!!.requireView().findViewById<ViewPager2>(R.id.viewPager)
    assertTrue("the link selects its filter", idleUntil { pager.currentItem == filter.ordinal })
    var list: RecyclerView? = null
    assertTrue(idleUntil {
        list = news!!.childFragmentManager.fragments.filterIsInstance<MediaFilterFragment>()
            .firstOrNull { it.requireArguments().getSerializable("EXTRA_MEDIA_FILTER_TYPE") == filter }
            ?.view?.findViewById(R.id.recyclerView)
        list?.run { measure(0, 0); layout(0, 0, 1000, 4000); texts().isNotEmpty() } == true
    })
    return list!!
}

/**
 * J3: a news-tab link selects the news tab and its filter, whose page lists that kind of media from the content search;
 * a tapped video plays the video of the listed document (J5).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class NewsJobTest : JobTest() {

    @Test
    fun videosLinkOpensTheVideosFilterWithTheVideosShownInTheAppAndATapPlaysOne() {
        val main = openLink("rg://videos")
        val list = mediaPage(main, HeaderState.VIDEOS) { idleUntil(done = it) }
        assertTrue(idleUntil { "Highlights of day one" in list.texts() })
        // The second video is not shown in the app (in_apps "no"), and no article is a video.
        assertFalse(list.texts().any { it.startsWith("Press conference") || it.startsWith("Player A") })
        tapCell(list, "Highlights of day one") { idleUntil(done = it) }
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val video = follow(main, VideoActivity::class.java)
        assertTrue(idleUntil { video.binding.videoView.visibility == View.VISIBLE && video.binding.videoView.isPlaying })
        assertEquals("the listed document's video", "1000001", video.binding.videoView.list.single().id)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBarsNewsTabDrawsTheFilterItsStripMarksTheStoriesAndAnotherFilterAndBack() {
        val main = start()
        main.tapTab(1)
        assertTrue(idleUntil { main.shownTab<NewsContainerFragment>()?.view?.isShown == true })
        val news = main.shownTab<NewsContainerFragment>()!!
        val strip = news.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The marked filter's own page is drawn with its items: the bar's tab marks the articles.
        fun draws(filter: HeaderState, title: String) = idleUntil {
            val list = news.childFragmentManager.fragments.filterIsInstance<MediaFilterFragment>()
                .firstOrNull { it.requireArguments().getSerializable("EXTRA_MEDIA_FILTER_TYPE") == filter }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            strip.selectedTabPosition == filter.ordinal && list != null && (0 until list.childCount).any { list.getChildAt(it).run { isDrawn() && title in texts() } }
        }
        assertTrue("the news filter's articles", draws(HeaderState.NEWS, "Player A reaches the semi-finals"))
        // The toolbar's radio icon, drawn as the tab opens, stands out from what lies behind it (drawn without it).
        val radio = news.binding!!.toolbar.binding.radioIcon
        fun pixel(): Int {
            val root = main.window.decorView
            val at = IntArray(2).also { radio.getLocationInWindow(it) }
            val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            return drawn.getPixel(at[0] + radio.width / 2, at[1] + radio.height / 2)
        }
        fun contrast(): Double {
            val icon = pixel()
            radio.alpha = 0f
            return ColorUtils.calculateContrast(icon, pixel()).also { radio.alpha = 1f }
        }
        assertTrue("the radio icon reads on what lies behind it", idleUntil { radio.isDrawn() && contrast() >= 3 })
        // The ALL filter, with stories: its story bubbles lie below the tab strip, and the radio icon still reads.
        strip.getTabAt(HeaderState.ALL.ordinal)!!.view.performClick()
        val bubbles = awaited("the story bubbles drawn") {
            news.childFragmentManager.fragments.filterIsInstance<StoriesMediaFragment>().firstOrNull()?.view?.findViewById<BubbleTriggerView>(R.id.bubbleStories)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isDrawn() }
        }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue("the first bubble lies below the tab strip", top(bubbles) >= top(strip) + strip.height)
        assertTrue("the radio icon reads on the ALL filter", idleUntil { contrast() >= 3 })
        strip.getTabAt(HeaderState.VIDEOS.ordinal)!!.view.performClick()
        assertTrue("the videos filter's videos", draws(HeaderState.VIDEOS, "Highlights of day one"))
        strip.getTabAt(HeaderState.NEWS.ordinal)!!.view.performClick()
        assertTrue("back on the news filter", draws(HeaderState.NEWS, "Player A reaches the semi-finals"))
        assertTrue("the radio icon reads again over the header", idleUntil { contrast() >= 3 })
    }
}
