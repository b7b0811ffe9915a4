/*
 * Shows a URL in a WebView with JavaScript enabled and watches each navigation for one custom
 * scheme. When a navigation uses that scheme, the WebView does not load it. Instead, the fragment
 * sends an accept or decline status to the host activity under a fixed result code and finishes
 * the activity. newInstance puts the URL in the arguments, and onViewCreated reads it before
 * setting up the WebView.
 */
package com.galvimex.dradato.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.base.BaseFragment

class Web3dSecureFragment : BaseFragment() {

    private lateinit var url: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument leaves url empty rather than null; it must be assigned here because
        // setUpWebView reads it.
        url = arguments?.getString(EXTRA_URL) ?: ""
        setUpWebView()
    }

    private fun setUpWebView() {
        // The client is attached before loadUrl, so the first navigation already passes through
        // the scheme check.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = CustomWebViewClient()
        requireView().findViewById<WebView>(R.id.webView).settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    private inner class CustomWebViewClient : WebViewClient() {

        /**
         * This request-based overload is called from API 24; the String overload below serves
         * older versions. Returning true stops the WebView from loading the URL.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            if (isHiPayUrl(request?.url)) {
                handleHiPayUrl(request?.url.toString())
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }

        @Suppress("Deprecation")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
            if (url != null && isHiPayUrl(Uri.parse(url))) {
                handleHiPayUrl(url.toString())
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
    }

    /**
     * The scheme is compared ignoring case; a null URI or one without a scheme gives false.
     */
    private fun isHiPayUrl(uri: Uri?): Boolean =
        uri?.scheme?.equals(HIPAY_SCHEME, ignoreCase = true) == true

    // Returns the payment status found in the HiPay redirect URL to the host activity and closes it
    private fun handleHiPayUrl(url: String) {
        val resultIntent = Intent().apply {
            // The status comes from a substring test on the whole URL: any occurrence of "accept",
            // e.g. in "?status=accept", yields accept, and anything else yields decline.
            putExtra(STATUS_EXTRA, if (url.contains(ACCEPT_STATUS)) ACCEPT_STATUS else DECLINE_STATUS)
        }
        // If the fragment is detached, activity is null and neither call runs.
        activity?.setResult(RESULT_CODE, resultIntent)
        activity?.finish()
    }

    override fun getLayoutId(): Int = R.layout.fragment_web_3d_secure

    companion object {
        /**
         * Public so the calling activity can match the result code and read the status extra.
         */
        const val RESULT_CODE = 100

        const val STATUS_EXTRA = "status_extra"
        const val DECLINE_STATUS = "decline"
        const val ACCEPT_STATUS = "accept"

        private const val EXTRA_URL = "extra_url"
        private const val HIPAY_SCHEME = "hipay-fullservice"

        fun newInstance(url: String) = Web3dSecureFragment().withArguments {
            putString(EXTRA_URL, url)
        }
    }
}
