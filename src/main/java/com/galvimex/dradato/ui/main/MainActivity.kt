/*
 * Runs the main bottom-menu screen. onCreate pads the root for insets, may load an interstitial
 * ad, fills the shared country-name table, may ask for the notification permission, and handles
 * the launch intent. handleIntent turns an intent into a bottom-menu deep link, selects its tab
 * and posts the link to DeepLinkViewModel; links of any other kind are opened by DeepLinkRouter
 * instead. observeViewModels collects the posted links, the bottom view model's selected menu and
 * its tab events, and drives a NavigationHelper over the second fragment container. Live-matches
 * data arriving through LiveMatchesHost decides whether the matches tab opens on Live.
 */
package com.galvimex.dradato.ui.main

import adfree.AdFree
import core.MatchesListDeepLink
import android.Manifest
import android.content.Intent
import android.content.Context
import android.net.Uri
import app.events.putDestination
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import baseactivity.BottomMenuActivity
import bottommenu.BottomMenuType
import bottomviewmodel.BottomViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.galvimex.androlandgarros.R
import analytics.AdsHelper
import core.AdsManager
import core.LiveMatchesDeepLink
import analytics.DeepLinkRouter
import core.DeepLink
import core.DrawsDeepLink
import core.HomeDeepLink
import analytics.InterstitialShowCallback
import core.MatchesDeepLink
import analytics.Live
import analytics.HomeTab
import analytics.News
import analytics.PlayerListMen
import core.NewsDeepLink
import core.NewsListDeepLink
import core.AppPreferences
import core.ConfigRepository
import analytics.Schedule
import core.ScheduleDeepLink
import core.BottomMenuDeepLink
import core.CountryNames
import app.ui.binding.FragmentPairBinding
import deeplink.DeepLinkHandler
import deeplink.DeepLinkViewModel
import extensions.applyInsets
import extensions.paddingRect
import helper.AppHelper
import host.LiveMatchesHost
import livematches.LiveMatchesData
import livematchesviewmodel.LiveMatchesViewModel
import livematchesviewmodel.store
import app.factory.DispatchingSupplier
import app.navigation.NavigationHelper
import org.koin.core.parameter.ParametersHolder
import playerdetails.EventCollector
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import java.util.Locale
import androidx.navigation.fragment.NavHostFragment

class MainActivity : BottomMenuActivity(), LiveMatchesHost {

    /**
     * Created in onCreate before the lifecycle observer that forwards every lifecycle event to it
     * is registered.
     */
    lateinit var appHelper: AppHelper

    /**
     * This field and deepLinkViewModel are set in observeViewModels, and liveMatchesViewModel is
     * set in onCreate. Reading any of them earlier throws UninitializedPropertyAccessException, so
     * handleIntent must run only after observeViewModels.
     */
    lateinit var bottomViewModel: BottomViewModel
    lateinit var deepLinkViewModel: DeepLinkViewModel
    lateinit var liveMatchesViewModel: LiveMatchesViewModel

    /**
     * The handler is resolved from Koin on first access, not when the activity is built.
     */
    val deepLinkHandler: DeepLinkHandler by inject()

    override fun getInitialBottomMenu(): BottomMenuType = BottomMenuType.HOME

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPairBinding {
        return FragmentPairBinding.bind(inflater.inflate(R.layout.main_activity, container, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flags are set before super.onCreate, so content is laid out behind the system bars.
        // The insets padding below moves it back inside them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        super.onCreate(savedInstanceState)

        val configRepository = GlobalContext.get().get<ConfigRepository>()
        val preferences = GlobalContext.get().get<AppPreferences>()
        // The view model is scoped to this activity's ViewModelStore, so it survives configuration
        // changes. Its store is what createFragmentFor reads.
        liveMatchesViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(LiveMatchesViewModel::class.java)

        with(requireRootBinding()) {
            // The padding is captured once, so insets are added to the layout values and do not
            // accumulate.
            val rect = fourth.paddingRect()
            root.applyInsets(first) { insets ->
                fourth.setPadding(rect.left, rect.top + insets.top, rect.right, rect.bottom + insets.bottom)
            }
        }

        val binding = requireBinding() as FragmentPairBinding
        val config = configRepository.config

        // An interstitial is loaded only when ad-free is off, both consent preferences are true
        // and the stored display count is at least 3. For example, counts 0, 1 and 2 load nothing.
        if (!AdFree.isActive()) {
            // A missing preference reads as false, so consent must have been stored explicitly.
            if (!AdsHelper.preferencesManager.preferences.getBoolean("pref_personalized_ad_consent", false) || !(AdsHelper.preferencesManager.preferences.getBoolean("pref_consent_ad", false))) {
                Log.d(AdsManager.toString(), "google ads is not allowed loadInterstitial")
            } else {

                val interstitialDisplayCount: Int = AdsHelper.preferencesManager.preferences.getInt("pref_interstitial_count", 0)

                if (interstitialDisplayCount >= 3) {
                    // If the placement id is null at any level, an empty id is passed.
                    // InterstitialShowCallback receives the result of the load.
                    InterstitialAd.load(
                        this, config.advertising
                            ?.placement
                            ?.interstitial
                            ?.placementId
                            ?.localize() ?: "", AdsHelper.createAdManagerRequest(), InterstitialShowCallback(this)
                    )
                }
            }
        }

        appHelper = AppHelper(this)

        // Country names keyed by ISO3 code and language suffix
        val countryNames = CountryNames.names
        val locale = preferences.appLocale
        val isoCountries = Locale.getISOCountries()
        for (country in isoCountries) {
            // The locale is built only to reach isO3Country; its language part does not change the
            // three-letter code.
            val countryLocale = Locale(Locale.ENGLISH.language, country)
            countryNames[countryLocale.isO3Country + "EN"] = countryLocale.getDisplayCountry(locale)
            countryNames[countryLocale.isO3Country + "FR"] = countryLocale.getDisplayCountry(locale)
        }
        // These writes come after the loop, so they replace its entries for the listed keys. USAEN
        // and ECUEN keep the names from the loop.
        countryNames["CHNFR"] = "R\u00e9publique Populaire de Chine"
        countryNames["CHNEN"] = "People\u2019s Republic of China"
        countryNames["TPEFR"] = "Taipei Chinois"
        countryNames["TPEEN"] = "Chinese Taipei"
        countryNames["USAFR"] = "Etats-Unis"
        countryNames["ECUFR"] = "Equateur"

        // This branch runs only on API 33 and up, where POST_NOTIFICATIONS is a runtime
        // permission. It is skipped once the stored user choice is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!preferences.preferences.getBoolean("pref_user_choice_native_notification_enabled", false)) {
                // The request is posted on the root view to run 2000 ms later, with request code
                // 0.
                binding.root.postDelayed({
                    requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                }, 2000L)
            }
        }

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            appHelper.onLifecycleEvent(event)
        })

        // The launch intent is handled here; later intents come in through onNewIntent.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This takes the same path as the launch intent. setIntent is not called, so getIntent
        // still returns the launch intent.
        handleIntent(intent)
    }

    override fun observeViewModels() {
        // The second container is both where the nav host is looked up and where NavigationHelper
        // places tab content.
        val viewId = (requireBinding() as FragmentPairBinding).second.id
        val fragmentManager = supportFragmentManager
        // The cast yields null when no NavHostFragment is in the container, and that null is
        // still passed to the bottom view model.
        val navigationFragment = fragmentManager.findFragmentById(viewId) as? NavHostFragment

        // The tab of the nav host shown (kind 24; HOME when none) is the menu's first selected one.
        bottomViewModel = getViewModel(parameters = { DispatchingSupplier(navigationFragment, 24)() as ParametersHolder })
        // The base activity's selectMenu is replaced with the bottom view model's.
        selectMenu = bottomViewModel.selectMenu

        // The view model is scoped to the activity, so handleIntent posts to the same instance
        // that collectDeepLinks reads below.
        deepLinkViewModel = ViewModelProvider(this)[DeepLinkViewModel::class.java]
        // Every navigation the helper makes reports its menu type to setBottomMenuType, which
        // keeps the bottom bar in step.
        val navigator = NavigationHelper(fragmentManager, viewId) { menu -> setBottomMenuType(menu.type) }

        val selectedMenu = bottomViewModel.lazyState
        // The menu flow and the tab-event flow below are collected only while the activity is at
        // least started.
        lifecycleScope.launchWhenStarted {
            selectedMenu.collect { menu ->
                showBottomMenu(menu)
                // One nav host a tab; the selected one is shown alone.
                EventCollector(navigator, 2).emit(menu)
            }
        }

        val events = bottomViewModel.eventFlow
        lifecycleScope.launchWhenStarted {
            events.collect {
                // A tab's tap is tracked, marks the tab and opens its first page.
                EventCollector(this@MainActivity, 3).emit(it.menu)
            }
        }

        // Every link posted by handleIntent is navigated to in the second container.
        deepLinkViewModel.collectDeepLinks(this) { deepLink ->
            navigator.navigateToDeepLink(deepLink)
        }
    }

    /**
     * Handles four cases. With neither a deep link nor a menu type, nothing happens. With a menu
     * type only, the tab's default link from createFragmentFor is used. A link that is not a
     * BottomMenuDeepLink goes to DeepLinkRouter and the tab is left alone. In the remaining cases
     * the tab is selected first, and then the link is posted.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return

        val sdkInt = Build.VERSION.SDK_INT
        // API 33 added the typed getSerializableExtra. Older versions use the untyped call with a
        // cast.
        val deepLink = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_DEEP_LINK", DeepLink::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_DEEP_LINK") as DeepLink?
        }

        val bottomMenuDeepLink: BottomMenuDeepLink
        if (deepLink == null) {
            val bottomMenuType = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_BOTTOM_MENU_TYPE", BottomMenuType::class.java)
            } else {
                intent.getSerializableExtra("EXTRA_BOTTOM_MENU_TYPE") as BottomMenuType?
            }) ?: return
            bottomMenuDeepLink = createFragmentFor(bottomMenuType)
        } else {
            if (deepLink !is BottomMenuDeepLink) {
                DeepLinkRouter.open(this, deepLink)
                return
            }
            bottomMenuDeepLink = deepLink
        }

        // The tab is picked by link type; any link type not matched here selects HOME.
        updateNavigation(
            when (bottomMenuDeepLink) {
                is NewsDeepLink -> BottomMenuType.NEWS
                is MatchesDeepLink -> BottomMenuType.MATCHES
                is ScheduleDeepLink -> BottomMenuType.SCHEDULE
                is DrawsDeepLink -> BottomMenuType.DRAWS
                else -> BottomMenuType.HOME
            }
        )
        // The link is posted only after the tab has been updated.
        deepLinkViewModel.postEvent(bottomMenuDeepLink)
    }

    /**
     * The when has no else branch, so it must cover every BottomMenuType; adding a type needs a
     * branch here.
     */
    fun createFragmentFor(bottomMenuType: BottomMenuType): BottomMenuDeepLink {
        return when (bottomMenuType) {
            BottomMenuType.HOME -> HomeDeepLink()
            BottomMenuType.NEWS -> NewsListDeepLink()
            BottomMenuType.MATCHES -> {
                val liveMatchesData = liveMatchesViewModel.store.value
                // A null store value counts as 0 live matches. With 1 or more, the matches tab
                // opens Live; with 0, it opens LiveMatchesDeepLink.
                if ((liveMatchesData?.liveMatchCount ?: 0) >= 1) {
                    Live()
                } else {
                    LiveMatchesDeepLink()
                }
            }
            BottomMenuType.SCHEDULE -> Schedule(selectedDate = null)
            BottomMenuType.DRAWS -> DrawsDeepLink(null)
        }
    }

    override fun updateLiveMatchesData(liveMatchesData: LiveMatchesData?) {
        // The data, null included, replaces the store value that createFragmentFor reads when
        // choosing the matches link.
        liveMatchesViewModel.store.setValue(liveMatchesData)
        val matchIds = LinkedHashSet<Any?>()
        if (liveMatchesData != null) {
            val groups = liveMatchesData.groups
            if (groups != null) {
                for (group in groups) {
                    for (match in group.matches) {
                        matchIds.add(match.id)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The main screen as the older screens start it: [uri], when given, is read as a deep link
         * ([DeepLinkRouter.parseDeepLink]) that [handleIntent] opens.
         */
        fun getLaunchIntent(context: Context, uri: Uri? = null): Intent =
            Intent(context, MainActivity::class.java).putDestination(DeepLinkRouter.parseDeepLink(uri))

        /**
         * The main screen on the tab of the older bottom menu's [menuItemId] (news, players, matches,
         * schedule); any other item opens the home tab.
         */
        fun getLaunchIntent(context: Context, menuItemId: Int): Intent =
            Intent(context, MainActivity::class.java).putDestination(
                when (menuItemId) {
                    R.id.id_menu_news -> News()
                    R.id.id_menu_players -> PlayerListMen(null)
                    // Unlike createFragmentFor, this always opens Live, whatever the live-match
                    // count.
                    R.id.id_menu_matches -> Live()
                    R.id.id_menu_schedule -> Schedule(null)
                    else -> HomeTab()
                }
            )
    }
}
