package com.galvimex.dradato.ui.main.newsdetails

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.main.media.list.ui.mediaPage
import com.galvimex.dradato.ui.main.media.list.ui.texts
import com.galvimex.dradato.ui.views.NewsDetailsWebView
import filters.HeaderState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J4: an article tapped in the news list opens the article screen at that article, whose page shows it as loaded
 * from the content search. A link rg://news/{uid} opens the screen on the stored news list (the news filter's
 * pages), or on that article alone when it is not stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class ArticleJobTest : JobTest() {

    private fun View.clickable(): List<View> = listOfNotNull(takeIf { it.hasOnClickListeners() }) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).clickable() } } ?: emptyList())

    @Test
    fun tappedArticleIsShown() {
        val main = openLink("rg://news")
        val list = mediaPage(main, HeaderState.NEWS) { idleUntil(done = it) }
        assertTrue(idleUntil { "Player A reaches the semi-finals" in list.texts() })
        val stored = d_2.db.newsDao().loadNews(false).apply { observeForever {} }
        assertTrue("the news filter's list is stored", idleUntil { stored.value?.contains("player-a-into-semi-finals") == true })
        val cell = (0 until list.childCount).map { list.getChildAt(it) }.first { "Player A reaches the semi-finals" in it.texts() }
        cell.clickable().first().performClick()
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val details = follow(main, NewsDetailsActivity::class.java)
        val web = details.findViewById<NewsDetailsWebView>(R.id.newsDetailsView)
        assertTrue(idleUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("<h1>PLAYER A REACHES THE SEMI-FINALS</h1>") == true })
    }

    @Test
    fun newsLinkOnAFreshInstallLoadsTheArticle() {
        val details = follow(openLink("rg://news/player-i-wins-in-two-sets"), NewsDetailsActivity::class.java)
        var page: String? = null
        assertTrue(idleUntil {
            page = details.findViewById<NewsDetailsWebView>(R.id.newsDetailsView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page?.contains("<h1>PLAYER I WINS IN TWO SETS</h1>") == true
        })
        assertTrue("its body", "More text of the placeholder article follows here." in page!!)
        assertTrue("the live article's header line", "<div class=\"live\">● LIVE</div>" in page!!)
    }
}
