/*
 * Shows a web page in a WebView inside a swipe-to-refresh layout, with a progress bar across the
 * top. onViewCreated reads the URL and optional user agent from the arguments, configures the
 * WebView and starts loading with the refresh spinner on. The two client classes turn the spinner
 * off when the page finishes or progress reaches 100. The scroll listener is attached only between
 * onStart and onStop, and back presses walk the WebView history first.
 */
package com.galvimex.dradato.ui.webview

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.base.BaseActivity
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.views.TintedProgressBarNoPad
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import kotlinx.android.synthetic.main.fragment_web_view.*

open class WebViewFragment : BaseFragment(), BaseActivity.BackPressObserver {

    private lateinit var url: String

    // Read lazily from the arguments; it stays null when no user agent was passed, so the WebView
    // keeps its default one.
    private val userAgentParam: String? by lazy { arguments?.getString(EXTRA_USER_AGENT_PARAM) }

    override fun getLayoutId() = R.layout.fragment_web_view

    companion object {

        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_USER_AGENT_PARAM = "extra_user_agent_param"

        /**
         * Both values go into the fragment arguments, so they are still there when the fragment is
         * recreated.
         */
        fun newInstance(url: String, userAgentParam: String? = null) = WebViewFragment().withArguments {
            putString(EXTRA_URL, url)
            putString(EXTRA_USER_AGENT_PARAM, userAgentParam)
        }
    }

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // Pull-to-refresh works only at the top of the page: a scrollY of 240 disables it, and 0
        // enables it again.
        refresh.isEnabled = webView.scrollY == 0
    }

    open var isSwipeRefreshEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty value here, so the lateinit field is always set
        // before setUpWebView reads it.
        url = arguments?.getString(EXTRA_URL).orEmpty()
        setUpWebView()
        setUpSwipeRefresh()
    }

    override fun onStart() {
        super.onStart()
        refresh.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        refresh.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    protected open fun setUpWebView() {
        webView.webViewClient = CustomWebViewClient()
        webView.webChromeClient = CustomWebChromeClient()
        val webSettings = webView.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        userAgentParam?.let {
            // This replaces the whole user agent string rather than appending to it.
            webSettings.userAgentString = it
        }
        webView.loadUrl(url)
        // The spinner stays on until onPageFinished or a progress of 100 clears it.
        refresh.isRefreshing = true
    }

    private fun setUpSwipeRefresh() {
        // The swipe is blocked while the page is scrolled or swipe refresh is turned off
        refresh.canSwipeRefreshChildScrollUpCallback = {
            webView.scrollY != 0 || !isSwipeRefreshEnabled
        }
        refresh.setOnRefreshListener {
            webView.reload()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, and false leaves it to the activity.
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // The app's frame screens (WebViewActivity) are no BaseActivity: back there is the screen's own.
        (activity as? BaseActivity)?.addBackPressObserver(this)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super, while the view is still attached.
        webView.destroy()
        super.onDestroyView()
    }

    private inner class CustomWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            refresh.isRefreshing = false
        }
    }

    inner class CustomWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progress.progress = newProgress
            // A progress of 45 shows the bar at 45, and only 100 hides it and stops the spinner.
            if (newProgress < 100) {
                if (progress.visibility != View.VISIBLE)
                    progress.visibility = View.VISIBLE
            } else {
                progress.visibility = View.GONE
                refresh.isRefreshing = false
            }
        }
    }
}
