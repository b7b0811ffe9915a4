/*
 * Hands each link the web view would load to DeepLinkRouter, and returning true stops the WebView
 * from navigating itself.
 */
package app.notifications

import analytics.DeepLinkRouter
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOpeningWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        DeepLinkRouter.openUrl(view.context, url)
        return true
    }
}
