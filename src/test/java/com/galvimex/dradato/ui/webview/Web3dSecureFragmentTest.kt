/*
 * Hosts a Web3dSecureFragment in a FragmentActivity and calls its WebViewClient directly. The
 * fragment must load the URL given to newInstance and let the WebView follow other links itself. A
 * payment redirect link is taken over instead: the activity finishes with RESULT_CODE and a
 * STATUS_EXTRA of accept or decline.
 */
package com.galvimex.dradato.ui.webview

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Web3dSecureFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val webView: WebView

    /**
     * commitNow adds the fragment at once, so its WebView is already in the view tree when
     * findViewById runs.
     */
    init {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, Web3dSecureFragment.newInstance("https://secure.example/3ds"))
            .commitNow()
        webView = activity.findViewById(R.id.webView)
    }

    /**
     * Returns what shouldOverrideUrlLoading returns: false lets the WebView load the link itself,
     * true means the fragment handled it.
     */
    private fun openLink(url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)

    @Test
    fun bankPageLoadsTheGivenUrlAndFollowsItsOwnLinks() {
        assertEquals("https://secure.example/3ds", shadowOf(webView).lastLoadedUrl)
        assertFalse(openLink("https://secure.example/3ds/step2"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun hiPayRedirectHandsBackAcceptOrDeclineAndCloses() {
        // The upper-case scheme is still taken over, so the scheme match does not depend on case.
        assertTrue(openLink("HIPAY-FULLSERVICE://payment/accept?orderid=12"))
        assertTrue(activity.isFinishing)
        assertEquals(Web3dSecureFragment.RESULT_CODE, shadowOf(activity).resultCode)
        assertEquals("accept", shadowOf(activity).resultIntent.getStringExtra(Web3dSecureFragment.STATUS_EXTRA))

        // The same activity's result is read again: the exception path now gives decline.
        openLink("hipay-fullservice://payment/exception")
        assertEquals("decline", shadowOf(activity).resultIntent.getStringExtra(Web3dSecureFragment.STATUS_EXTRA))
    }
}
