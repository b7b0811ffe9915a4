package com.galvimex.dradato.ui.map.cybelio

import analytics.PreferencesManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.content.ContentPresenter
import app.cybelio.bridge.CybelioBridge
import app.livemap.LivemapBinding
import app.livemap2.CybelioMapBinder
import app.livemap2.MapState
import app.model4.StoryItem
import app.web.WebViewHolder
import app.webview.WebViewBridge
import com.galvimex.dradato.R
import com.garviro.commons.webview.CustomWebView
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.toStoryItem
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import players.ui.TaggedDelegate

/**
 * The stadium live map: the map web app (R.string.cybelio_base_url) in a [MapState]. Once the page
 * reports that livemap has loaded, [CybelioMapBinder] hooks the page's events to the bridges and
 * acts on EXTRA_ACTION: 11 and 12 open the place POI_EXTRA, 13 shows the places tagged EXTRA_TAG.
 * An event whose book button is clicked is loaded by [contentPresenter] and its details opened.
 */
class CybelioActivity : AppCompatActivity(), KoinComponent, CybelioContract.View {

    override lateinit var presenter: CybelioContract.Presenter

    /** Loads the agenda event of the page's book button (CybelioBridge). */
    @JvmField
    val contentPresenter = ContentPresenter(this)

    @JvmField
    val mapMode: Lazy<Int> = lazy { intent.getIntExtra(EXTRA_ACTION, 0) }

    @JvmField
    val pinpointId: Lazy<String?> = lazy { intent.getStringExtra(POI_EXTRA) }

    @JvmField
    val targetId: Lazy<String?> = lazy { intent.getStringExtra(EXTRA_TAG) }

    @JvmField
    val preferencesManager: Lazy<PreferencesManager> = inject()

    /** The page's bridge, set by [CybelioMapBinder.attachBridge] once livemap has loaded. */
    @JvmField
    var webViewHolder: WebViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cybelio)
        CybelioPresenter(this)
        val map = MapState(this)
        val webView = CustomWebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        map.webView = webView
        map.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        map.container = findViewById<ViewGroup>(R.id.cybelio_map_container)
        map.container.addView(map, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Both bridges are built here, on the main thread, whose Looper their handlers need.
        val bridge = WebViewBridge(webView)
        bridge.state = LivemapBinding(map, bridge)
        map.tracker = CybelioBridge(webView)
        map.analytics = TaggedDelegate(delegate = map.tracker, tag = 0)
        // Run by WebViewBridge.livemapLoaded, once the page's livemap is ready.
        map.pendingCommands = arrayListOf<Any>(CybelioMapBinder(map, this))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                bridge.evaluate("livemap.waitForReady().then(function() { nativeInterface.livemapLoaded(); })")
            }
        }
        // The place of a link (POI_EXTRA, mode 11) is opened by CybelioMapBinder once livemap has loaded.
        webView.loadUrl(getString(R.string.cybelio_base_url))
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        contentPresenter.subscription?.dispose()
        super.onDestroy()
    }

    override fun onCybelioPoiIdLoaded(cybelioPoiId: String) {
        cybelioPoiId.toIntOrNull()?.let { evaluate("livemap.openPinpoint($it)") }
    }

    override fun onEventLoaded(event: Event) = onEventLoaded(event.toStoryItem())

    /** Opens [event]'s details, as the agenda does. */
    fun onEventLoaded(event: StoryItem) = startActivity(AgendaEventDetailsActivity.getLaunchIntent(this, event))

    /** Sends [script] to the page; nothing is sent before livemap has loaded. */
    private fun evaluate(script: String) {
        (webViewHolder?.bridge as WebViewBridge?)?.evaluate(script)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        const val POI_EXTRA = "POI_EXTRA"
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_TAG = "EXTRA_TAG"
        const val IS_MAP_FOR_SEAT = "IS_MAP_FOR_SEAT"

        /** The whole map, with nothing opened. */
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent = Intent(context, CybelioActivity::class.java)

        /** The map opening the place [poiId] ([action] 11 or 12) of the given [type]. */
        @JvmStatic
        fun getLaunchIntentForAction(context: Context, poiId: String, type: Int, action: Int): Intent =
            newIntent(context, poiId, type, action, false)

        /** As [getLaunchIntentForAction], for the seat of a ticket when [isMapForSeat]. */
        @JvmStatic
        fun newIntent(context: Context, poiId: String, type: Int, action: Int, isMapForSeat: Boolean): Intent =
            getLaunchIntent(context)
                .putExtra(POI_EXTRA, poiId)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_ACTION, action)
                .putExtra(IS_MAP_FOR_SEAT, isMapForSeat)

        /** The map showing the places tagged [filterId]. */
        @JvmStatic
        fun getLaunchIntentForFilterAction(context: Context, filterId: String): Intent =
            getLaunchIntent(context)
                .putExtra(EXTRA_TAG, filterId)
                .putExtra(EXTRA_ACTION, 13)

        /**
         * Mode 13 filters the map to the places tagged [tag]; mode 14 shows [event]'s details.
         * [flags] is not read.
         */
        @JvmStatic
        fun showLocation(activity: CybelioActivity, mode: Int, tag: String?, event: Event?, flags: Int) {
            when (mode) {
                13 -> if (tag != null) {
                    activity.evaluate("livemap.setFilters({\"tags\": ${JSONArray(listOf(tag))}})")
                }
                14 -> if (event != null) activity.onEventLoaded(event)
            }
        }

        /** The agenda [event] picked in the map's panel (mode 14). */
        @JvmStatic
        fun openEvent(activity: CybelioActivity, mode: Int, tag: String?, event: Event?, flags: Int) =
            showLocation(activity, mode, tag, event, flags)
    }
}
