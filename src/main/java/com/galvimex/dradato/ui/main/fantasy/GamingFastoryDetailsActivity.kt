/*
 * Opens a game page in a WebView. The URL is built from the base URL and game id extras, an
 * AES-encrypted session string carrying the account email and user id, and an analytics consent
 * flag. JavaScript and DOM storage are enabled, and in dark mode the page is darkened through
 * whichever dark feature the WebView supports. The cipher key and vector come from the remote
 * gaming config, and any failure while encrypting leaves the session parameter empty.
 */
package com.galvimex.dradato.ui.main.fantasy

import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.telnotec.sdk.TelnoTec
import analytics.AccountStore
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.TelnoTecProperties
import app.base.BaseActivity
import core.InsetsCallback
import app.core.applyTopBottomInsets as applyInsets
import app.toolbar.model.NavigationMode
import java.net.URLEncoder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.koin.android.ext.android.inject

class GamingFastoryDetailsActivity : BaseActivity() {

    /**
     * Lazy Koin injections; each dependency is resolved the first time its value is read in
     * onCreate.
     */
    private val preferences = inject<PreferencesManager>()
    private val session = inject<AccountStore>()
    private val config = inject<RemoteConfigRepository>()
    private val tracker = inject<TelnoTecProperties>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_gaming_fastory_details, null, false)
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appbar)}")
        val toolbar = ViewBindings.findChildViewById<RgToolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.webView)}")
        val root = view as ConstraintLayout
        setContentView(root)
        root.applyInsets(appbar, webView, InsetsCallback(1))
        toolbar.updateState(NavigationMode.NONE, { finish() })

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        with(preferences.value) {
            // ALGORITHMIC_DARKENING is preferred, and FORCE_DARK is used only when it is missing;
            // with neither feature, the page is shown unchanged.
            if (isDarkMode) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, true)
                } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
        }
        // A transparent background lets the activity background show through behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Both extras are required; launching without either one throws NullPointerException here.
        val baseUrl = intent.getStringExtra("EXTRA_BASE_URL")!!
        val gameId = intent.getStringExtra("EXTRA_GAME_ID")!!
        val fastoryConfig = config.value.config.gaming?.fastory
        val email = session.value.getAccount()?.email()
        val userId = session.value.getAccount()?.userId()
        // Missing values become empty. With no account, for example, the text is
        // "email=&user_id=", 15 bytes, which PKCS7 pads to one 16-byte block that Base64 turns
        // into 24 characters.
        val userData = "email=${email ?: ""}&user_id=${userId ?: ""}"
        var sessionParam: String? = null
        val key = fastoryConfig?.key ?: ""
        val iv = fastoryConfig?.vector ?: ""
        // Any failure in this block is caught and leaves sessionParam null, so the URL gets an
        // empty session value. Examples are a missing config, a key that is not 16, 24 or 32
        // bytes, or a vector that is not 16 bytes.
        try {
            val initVectorSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, initVectorSpec)

            val encrypted = cipher.doFinal(userData.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the output on one line, but the Base64 text can still contain +, / and
            // =, which is why it is URL-encoded below.
            sessionParam = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Consent is "1" only when both the statistical tracker and analytics preferences are on;
        // if either is off or unset, it is "0".
        val consent =
            if (preferences.value.preferences
                    .getBoolean("pref_statistical_tracker", false) && preferences.value.preferences
                    .getBoolean("pref_google_analytics_enabled", false)
            ) "1" else "0"
        webView.loadUrl(
            "$baseUrl/$gameId?session=${URLEncoder.encode(
                sessionParam ?: "",
                "UTF-8"
            )}&consent=$consent&utm_source=app_rg&utm_medium=app_rg_android"
        )
        // Resolves the TelnoTec properties before the consent is read
        tracker.value
        // Unlike the details activity, there is no game id check here, since the !! above already
        // guarantees one.
        if (TelnoTec.getUserConsent()) {
            val abstractJSON = JSONObject()
            abstractJSON.put("string_game", gameId)
            TelnoTec.trackEvent("gaming_zone", abstractJSON)
        }
    }
}
