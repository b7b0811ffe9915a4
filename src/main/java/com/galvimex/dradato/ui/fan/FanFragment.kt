/*
 * Shows the fan page in a WebView whose URL comes from FanPresenter, and switches between loading,
 * page content and a no-content page with pull-to-refresh. The presenter is built with this
 * fragment as its view. onViewCreated sets up the WebView and then calls subscribe, which starts
 * the first load. Geolocation prompts from the page are answered from the app's fine-location
 * permission, which is requested at runtime through RxPermissions if not yet granted.
 * onDestroyView cancels the presenter's requests and any pending permission request.
 */
package com.galvimex.dradato.ui.fan

import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.galvimex.dradato.R
import com.galvimex.dradato.ui.base.BaseContentFragment
import com.galvimex.dradato.ui.help.HelpActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_fan.*

class FanFragment : BaseContentFragment(), FanContract.View {

    // Created when the fragment object is constructed, holding this fragment as its view.
    val presenter: FanContract.Presenter = FanPresenter(this)
    // Lazy, so one client serves the WebView; the permission result below is routed back into this
    // same instance.
    private val geoChromeClient: GeoWebChromeClient by lazy { GeoWebChromeClient() }
    // Lazy because requireActivity throws before the fragment is attached; it is first used from a
    // geolocation prompt.
    private val rxPermissions: RxPermissions by lazy { RxPermissions(requireActivity()) }
    // Kept so a newer prompt or destroying the view can cancel a pending location request.
    private var locationPermissionDisposable: Disposable? = null
    private var scanPermissionDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.fragment_fan
    override fun getEnableNoContentSwipeToRefresh(): Boolean = true


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.setWebChromeClient(geoChromeClient)
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The page can finish loading after the fragment is detached; the guard stops
                // showContent from touching a fragment that is no longer added.
                if (!isAdded) return
                showContent()
            }
        }
        setNoContentText(R.string.fanpass_error_loading_message)
        // Refreshing the no-content page fetches the URL again; load cancels any fetch still
        // running.
        setNoContentRefresh {
            presenter.load()
        }

        // Comes after the WebView setup because subscribe starts load at once, and its result is
        // loaded into this configured WebView.
        presenter.subscribe()
    }

    override fun onDestroyView() {
        // Runs before super so no request result reaches the view after it is gone.
        presenter.unsubscribe()
        scanPermissionDisposable?.dispose()
        locationPermissionDisposable?.dispose()
        super.onDestroyView()
    }

    override fun showResult(url: String) {
        webview.loadUrl(url)
    }

    override fun showErrorDialogWithHelpNavigation() {
        showPageNoData()
        context?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.instadia_fanpass_alert_message)
                setNegativeButton(R.string.alert_button_cancel, null)
                setPositiveButton(R.string.common_button_ok) { _, _ ->
                    startActivity(HelpActivity.getLaunchIntent(it))
                }
            }.show()
        }
    }

    override fun showDialog(errorMessageId: Int?, message: String) {
        // A resource id takes precedence: showDialog(id, "x") shows getString(id), while
        // showDialog(null, "x") shows "x" as given.
        val text = if (errorMessageId != null) {
            getString(errorMessageId)
        } else {
            message
        }
        // With no context (fragment detached) no dialog is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(text)
                .setNegativeButton(R.string.common_button_ok, null)
                .show()
        }
    }

    override fun showPageNoData() {
        showNoContent()
    }

    inner class GeoWebChromeClient : WebChromeClient() {
        /**
         * The pending prompt is kept here until it is answered.
         */
        private var origin: String? = null
        private var callback: GeolocationPermissions.Callback? = null

        /**
         * Does nothing without a pending prompt. It passes false for retain, so the WebView does
         * not remember the decision, and it clears both fields so each callback is invoked at most
         * once.
         */
        internal fun setPermissionResponse(isGranded: Boolean) {
            origin?.let { origin ->
                callback?.let { callback ->
                    callback.invoke(origin, isGranded, false)
                    this.origin = null
                    this.callback = null
                }
            }
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            this.origin = origin
            this.callback = callback

            // If the permission is already held, the prompt is answered immediately.
            val isGranted = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (isGranted) {
                setPermissionResponse(isGranted)
            } else {
                // An earlier request still in flight is cancelled; its origin and callback were
                // already replaced by this prompt.
                locationPermissionDisposable?.dispose()
                locationPermissionDisposable = rxPermissions
                    .request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe {
                        geoChromeClient.setPermissionResponse(it)
                    }
            }
        }
    }

    override fun reloadWebView() {
        webview.reload()
    }
}
