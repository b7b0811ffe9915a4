package com.galvimex.dradato.ui.main.newsdetails

import android.view.View
import android.view.ViewGroup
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
 * from the content search. (A link rg://news/{uid} opens the screen on the stored news list instead.)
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
        val cell = (0 until list.childCount).map { list.getChildAt(it) }.first { "Player A reaches the semi-finals" in it.texts() }
        cell.clickable().first().performClick()
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val details = follow(main, NewsDetailsActivity::class.java)
        val web = details.findViewById<NewsDetailsWebView>(R.id.newsDetailsView)
        assertTrue(idleUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("<h1>PLAYER A REACHES THE SEMI-FINALS</h1>") == true })
    }
}
