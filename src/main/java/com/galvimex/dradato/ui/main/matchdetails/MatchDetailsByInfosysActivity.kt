/*
 * Shows one match's details as a web page whose address comes from remote configuration, together
 * with a schedule list, a favourite toggle and pull-to-refresh, above a bottom menu read from the
 * launch intent. createBinding looks up every required view in turn and builds the binding.
 * onCreate then uses that binding to set up insets, the toolbar, the refresh colours, the list,
 * the WebView and a lifecycle observer, and finally asks the presenter to poll. onDestroy disposes
 * the presenter's binder and the toggle's disposables before calling the superclass.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Intent
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BottomMenuActivity
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import analytics.LocaleUtils
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import menu.BottomMenuType
import app.toolbar.model.NavigationMode
import app.notifications.MatchSubscriptionToggle
import app.notifications.ScheduleAdapter
import app.notifications.UrlOpeningWebViewClient
import databinding.ActivityMatchDetailsByInfosisBinding
import bindings.Binding
import org.koin.android.ext.android.inject
import ui.MatchDetailsPresenter
import io.reactivex.internal.disposables.DisposableHelper
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.core.applyTopBottomInsets
import app.core.getPaddingRect
import views.ViewLookup

class MatchDetailsByInfosysActivity : BottomMenuActivity<ActivityMatchDetailsByInfosisBinding>() {

    val settingsProvider: PreferencesManager by inject()
    val configProvider: RemoteConfigRepository by inject()

    /**
     * Read from the "bottomMenuType" extra on every access: API 33 and later use the typed
     * overload, earlier versions cast the untyped result; the !! throws if the extra is absent,
     * and getLaunchIntent always supplies MATCHES.
     */
    override val bottomMenuType: BottomMenuType
        get() {
            val serializableExtra = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("bottomMenuType", BottomMenuType::class.java)
            } else {
                intent.getSerializableExtra("bottomMenuType") as BottomMenuType?
            }
            return serializableExtra!!
        }

    /**
     * Created once with the activity and attached to the list in onCreate.
     */
    val adapter: ScheduleAdapter = ScheduleAdapter(0)

    /**
     * Assigned in onCreate and read in onDestroy; reading it before onCreate has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favoriteHandler: MatchSubscriptionToggle
    var presenter: MatchDetailsPresenter? = null

    // Binds the inflated layout; fails with the id of the first missing view.
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): Binding {
        // Inflated without attaching, so the parent only supplies layout params and the returned
        // view becomes the binding root.
        val view = inflater.inflate(R.layout.activity_match_details_by_infosis, group, false)
        // Set to each view's id just before that view is looked up, so when any lookup returns
        // null the throw below reports that id; if only the toolbar is missing, for example, id is
        // still R.id.toolbar.
        var id = R.id.appBarLayout
        val appBarLayout = ViewLookup.findById(R.id.appBarLayout, view) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.content
            if ((ViewLookup.findById(R.id.content, view) as ConstraintLayout?) != null) {
                id = R.id.date
                val date = ViewLookup.findById(R.id.date, view) as TextView?
                if (date != null) {
                    id = R.id.dateFavoriteBottomBarrier
                    if ((ViewLookup.findById(R.id.dateFavoriteBottomBarrier, view) as Barrier?) != null) {
                        id = R.id.favorite
                        val favorite = ViewLookup.findById(R.id.favorite, view) as ImageView?
                        if (favorite != null) {
                            id = R.id.recyclerView
                            val recyclerView = ViewLookup.findById(R.id.recyclerView, view) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.swipeRefreshLayout
                                val swipeRefreshLayout =
                                    ViewLookup.findById(R.id.swipeRefreshLayout, view) as RgSwipeRefreshLayout?
                                if (swipeRefreshLayout != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewLookup.findById(R.id.toolbar, view) as RgToolbar?
                                    if (toolbar != null) {
                                        id = R.id.webView
                                        val webView = ViewLookup.findById(R.id.webView, view) as WebView?
                                        if (webView != null) {
                                            // The root must be a LinearLayoutCompat, otherwise
                                            // this cast throws ClassCastException.
                                            return ActivityMatchDetailsByInfosisBinding(
                                                view as LinearLayoutCompat, appBarLayout, date, favorite,
                                                recyclerView, swipeRefreshLayout, toolbar, webView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which makes the message
        // readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            // The match id is required; it is written under the same key by getLaunchIntent, and
            // the !! throws if the extra is missing.
            val matchId = intent.getStringExtra(INFOSYS_MATCH_ID_EXTRA)!!
            favoriteHandler = MatchSubscriptionToggle(logo, matchId)
            MatchDetailsPresenter(this@MatchDetailsByInfosysActivity, matchId)

            val container = containerBinding
            // Captured once before the listener, so each insets dispatch adds the current bottom
            // inset to the original padding instead of stacking on padding from earlier
            // dispatches.
            val padding = getPaddingRect(container.bottomMenuContainer)
            container.root.applyTopBottomInsets(appBar, container.contentContainer) { insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                container.bottomMenuContainer.setPadding(
                    padding.left,
                    padding.top,
                    padding.right,
                    padding.bottom + bottomInset
                )
            }

            // Navigation clicks go to the back dispatcher; the action callback is a no-op.
            toolbar.setup(NavigationMode.NONE, { onBackPressedDispatcher.onBackPressed() }, {})

            refreshLayout.apply {
                // Reads the theme's colorAccent, falling back to black, and recycles the
                // TypedArray once the colour is read; the same colour is passed three times, so
                // every phase of the spinner uses it.
                val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
                val color = attributes.getColor(0, Color.BLACK)
                attributes.recycle()
                setColorSchemeColors(color, color, color)
                // Pulling to refresh restarts polling through the presenter.
                setOnRefreshListener { presenter?.startPolling() }
            }

            list.layoutManager = LinearLayoutManager(this@MatchDetailsByInfosysActivity)
            list.adapter = adapter

            with(webView) {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // In dark mode, algorithmic darkening is preferred and FORCE_DARK is the fallback;
                // if neither feature is supported, the page is left as it is.
                if (settingsProvider.isDarkMode) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                    } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                    }
                }
                val client = UrlOpeningWebViewClient()
                // A transparent background lets the activity's background show behind the page.
                setBackgroundColor(Color.TRANSPARENT)
                webViewClient = client
                val matchDetailsConfig = configProvider.config.infosys
                // Sent to the page as the text "dark" or "light", not as a boolean.
                val isNightMode = if (settingsProvider.isDarkMode) "dark" else "light"
                // Cookies are allowed only when both analytics and statistical tracking are enabled.
                val statisticTrack =
                    settingsProvider.preferences.getBoolean("pref_google_analytics_enabled", false) &&
                        settingsProvider.preferences.getBoolean("pref_statistical_tracker", false)
                // With url U, language L, year Y, match 42, light mode and tracking off, this
                // loads
                // U?mw=android&lang=L&year=Y&tournamentId=520&matchId=42&mode=light&cookies=false.
                loadUrl(
                    "${matchDetailsConfig?.url}?" +
                            "mw=android" +
                            "&lang=${LocaleUtils.currentLanguage}" +
                            "&year=${matchDetailsConfig?.year}" +
                            "&tournamentId=520" +
                            "&matchId=$matchId" +
                            "&mode=$isNightMode" +
                            "&cookies=$statisticTrack"
                )
            }

            // Clears the refresh spinner so it does not stay visible after the screen is left.
            val stopRefreshing = { refreshLayout.isRefreshing = false }
            // Forwards resume and pause to the WebView so page processing is paused while the
            // activity is in the background; a pause also stops any refresh in progress.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> webView.onResume()
                    Lifecycle.Event.ON_PAUSE -> {
                        webView.onPause()
                        stopRefreshing()
                    }
                    else -> Unit
                }
            })

            // Starts the first poll once all views are wired.
            presenter?.startPolling()
        }
    }

    override fun onDestroy() {
        // DisposableHelper.dispose expects an AtomicReference of Disposable, hence the unchecked
        // cast; the toggle's disposables are released next, and both happen before the superclass
        // tears down.
        @Suppress("UNCHECKED_CAST")
        presenter?.binder?.let { DisposableHelper.dispose(it as java.util.concurrent.atomic.AtomicReference<io.reactivex.disposables.Disposable>) }
        favoriteHandler.disposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_VALUE = 0


        /** Opens the match [matchId]; the menu item and chapters travel as on the other match screen. */
        fun getLaunchIntent(context: Context, matchId: String, menuItemId: Int, chaptersList: ArrayList<String>): Intent =
            Intent(context, MatchDetailsByInfosysActivity::class.java)
                .putExtra(INFOSYS_MATCH_ID_EXTRA, matchId)
                .putExtra("extra_menu_item_id", menuItemId)
                .putExtra("extra_chapters_list", chaptersList)
                .putExtra("bottomMenuType", BottomMenuType.MATCHES)

        /**
         * The one key shared by getLaunchIntent and onCreate for the match id.
         */
        private const val INFOSYS_MATCH_ID_EXTRA = "extra_match_id"
    }
}
