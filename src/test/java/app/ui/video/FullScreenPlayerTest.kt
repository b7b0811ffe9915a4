/*
 * Checks the full-screen path of a web view. OpenHelperDelegate.attachCustomView wraps the custom
 * view in a KeyAwareFrameLayout added to the root view group. Releasing the back key, not pressing
 * it, calls the web chrome callback, clears customViewShown and removes that frame.
 */
package app.ui.video

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullScreenPlayerTest {
    @Test
    fun backKeyReleaseLeavesFullScreenButPressPassesThrough() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = object : BaseWebView(activity, null) {}
        val root = activity.window.decorView as FrameLayout
        webView.rootViewGroup = root
        var hidden = 0
        // Set up as if the page had already asked for full screen; the callback counts how often
        // it is called.
        webView.customViewShown = true
        webView.customViewCallback = WebChromeClient.CustomViewCallback { hidden++ }
        val childrenBefore = root.childCount

        OpenHelperDelegate.attachCustomView(webView, View(activity))
        val frame = webView.customView as KeyAwareFrameLayout
        assertEquals(childrenBefore + 1, root.childCount)

        frame.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(0, hidden)
        // The release is consumed, so dispatchKeyEvent returns true.
        assertTrue(frame.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, hidden)
        assertFalse(webView.customViewShown)
        assertEquals(childrenBefore, root.childCount)
    }
}
