package com.galvimex.dradato.ui.main.media.list.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.main.MainActivity
import filters.HeaderState
import media.list.pages.MediaFilterFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The texts a view shows, itself and its descendants. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The news tab's page of [filter], once a media link has selected it, laid out with its loaded list. */
fun JobTest.mediaPage(main: MainActivity, filter: HeaderState, idleUntil: (() -> Boolean) -> Boolean): RecyclerView {
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    var news: NewsContainerFragment? = null
    assertTrue(idleUntil { main.supportFragmentManager.all().filterIsInstance<NewsContainerFragment>().firstOrNull().also { news = it } != null })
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

/** J3: a news-tab link selects the news tab and its filter, whose page lists that kind of media from the content search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class NewsJobTest : JobTest() {

    @Test
    fun videosLinkOpensTheVideosFilterWithTheVideosShownInTheApp() {
        val list = mediaPage(openLink("rg://videos"), HeaderState.VIDEOS) { idleUntil(done = it) }
        assertTrue(idleUntil { "Highlights of day one" in list.texts() })
        // The second video is not shown in the app (in_apps "no"), and no article is a video.
        assertFalse(list.texts().any { it.startsWith("Press conference") || it.startsWith("Player A") })
    }
}
