package com.galvimex.dradato.ui.main.newsdetails

import com.bumptech.glide.AppHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import app.newsdetails.NewsDetailsFragment
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.main.media.list.ui.mediaPage
import com.galvimex.dradato.ui.main.media.list.ui.tapCell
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
 * pages), or on that article alone when it is not stored; an article that does not load is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class ArticleJobTest : JobTest() {

    /** The page that the article pager shows (the one resumed; the pager holds its neighbours too), as loaded. */
    private fun shownPage(details: NewsDetailsActivity): String? =
        details.supportFragmentManager.fragments.filterIsInstance<NewsDetailsFragment>().firstOrNull { it.isResumed }?.view
            ?.findViewById<NewsDetailsWebView>(R.id.newsDetailsView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }

    @Test
    fun tappedArticleIsShown() {
        val main = openLink("rg://news")
        val list = mediaPage(main, HeaderState.NEWS) { idleUntil(done = it) }
        val stored = AppHelpers.db.newsDao().loadNews(false).apply { observeForever {} }
        assertTrue("the news filter's list is stored", idleUntil { stored.value?.contains("player-a-into-semi-finals") == true })
        tapCell(list, "Player A reaches the semi-finals") { idleUntil(done = it) }
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val details = follow(main, NewsDetailsActivity::class.java)
        assertTrue(idleUntil { shownPage(details)?.contains("<h1>PLAYER A REACHES THE SEMI-FINALS</h1>") == true })
    }

    @Test
    fun newsLinkOnAFreshInstallLoadsTheArticle() {
        val details = follow(openLink("rg://news/player-i-wins-in-two-sets"), NewsDetailsActivity::class.java)
        var page: String? = null
        assertTrue(idleUntil { shownPage(details).also { page = it }?.contains("<h1>PLAYER I WINS IN TWO SETS</h1>") == true })
        assertTrue("its body", "More text of the placeholder article follows here." in page!!)
        assertTrue("the live article's header line", "<div class=\"live\">● LIVE</div>" in page!!)
    }

    @Test
    fun newsLinkToNoSuchArticleSaysSo() {
        val details = follow(openLink("rg://news/no-such-article"), NewsDetailsActivity::class.java)
        assertTrue(idleUntil { details.getString(R.string.common_content_friendly_error) in details.window.decorView.texts() })
    }
}
