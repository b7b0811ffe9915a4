/*
 * Bootstraps the application. It starts Koin, pulls the managers it needs from it and configures
 * each SDK in a fixed order. It also applies the stored dark mode and reports each return to the
 * foreground. Stored preferences are streamed through RxJava into TelnoTec user properties, and
 * the subscriptions are kept in the push manager's subscriptionHelper. Consent starts strict
 * (Crashlytics on, TelnoTec requiring consent) and is rewritten by applyConsent once Didomi is
 * ready. RgApplication.instance is set first, so code that runs during this setup can reach it.
 */
package com.galvimex.dradato

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.setConsent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.utils.PreferenceUtils
import com.telnotec.sdk.TelnoTec
import debug.DebugMode
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import managers.AppStateManager
import managers.NotificationSettingsManager
import analytics.PreferencesManager
import analytics.TelnoTecProperties
import managers.PushNotificationManager
import app.resources.ConsentChangeListener
import managers.TrackingManager
import managers.WonderPushNotificationChoice
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import privacy.PrivacyLevel
import sessions.SessionLifecycleCallbacks
import sessions.SessionTracker
import settings.AnalyticsConfiguration
import social.FacebookTracking
import tracking.AnalyticsSdk
import tracking.CollectPath
import tracking.PrivacyController
import tracking.SdkDelegate

/**
 * Custom application which manage lifecycle of the SDK
 */
open class RgApplication : Application(), KoinComponent {

    /**
     * The SupervisorJob keeps one failed child from cancelling the others. The scope runs
     * applyNewYearGreeting and is cancelled in onTerminate.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Set by the podcast player service while it plays, so a new player view reconnects to it. */
    var isPodcastPlaying = false

    override fun onCreate() {
        super.onCreate()
        // Assigned before Koin and the SDKs start, so anything that reads instance during their
        // setup finds it set.
        instance = this
        // Koin has to start before the get<> calls below, or they cannot resolve the managers.
        startKoin {
            androidContext(this@RgApplication)
            modules(mainKoinModule)
        }

        val moshi = get<PreferencesManager>()
        val preferenceUtils = get<PushNotificationManager>()
        val notificationSettings = get<NotificationSettingsManager>()
        val birthdayUtils = get<TrackingManager>()
        val gson = get<AppStateManager>()
        initializeSdks(moshi, preferenceUtils, notificationSettings, birthdayUtils)
        // Dark mode is read once at startup. A later pref_is_dark_mode change is only sent to
        // TelnoTec as a property and is not applied to the theme here.
        AppCompatDelegate.setDefaultNightMode(
            if (moshi.isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )

        // Counts the started activities to detect when the app comes to the foreground
        var startedActivities = 0
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity) {
                // The check uses the value from before the increment, so only a 0→1 change fires.
                // For example, A starts (0→1, fires), B starts (1→2), both stop (back to 0), then
                // C starts (0→1, fires again).
                if (startedActivities++ == 0) {
                    gson.onAppForeground()
                }
            }

            override fun onActivityResumed(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Initialize all SDK of the Application
     */
    fun initializeSdks(
        preferences: PreferencesManager,
        uiPreferences: PushNotificationManager,
        notificationSettings: NotificationSettingsManager,
        birthdayUtils: TrackingManager,
    ) {
        // Registered first among the callbacks added here, so it sees every activity created after
        // startup.
        registerActivityLifecycleCallbacks(com.bumptech.glide.ActivityTracker())

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Crash collection stays on until applyConsent sets it from the Crashlytics vendor's
        // consent.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        // Every error that reaches RxJavaPlugins is printed to the stack trace log, so
        // undeliverable errors do not reach the default handling.
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }

        // One database for the current screens and the older ones (my agenda's events): DbManager's, which wipes and
        // recreates it where a migration is missing instead of throwing at open. The older agenda's dates read their
        // locale from PreferenceUtils.
        PreferenceUtils.init(applicationContext)
        // This must run before the next line reads DbManager.db.
        DbManager.init(applicationContext)
        com.bumptech.glide.AppHelpers.d = DbManager.db
        // Set before initialize so TelnoTec waits for consent; applyConsent changes this flag
        // once Didomi is ready.
        TelnoTec.setRequiresUserConsent(true)

        // Inside this block, context, telephonyManager and subscriptionHelper belong to the
        // PushNotificationManager. Each preference flow starts from a default of false, delivers
        // on the main thread and forwards every value to one TelnoTec user property.
        with(uiPreferences) {
            TelnoTec.initialize(
                context,
                "YOUR_TELNOTEC_CLIENT_ID",
                "YOUR_TELNOTEC_CLIENT_SECRET"
            )
            TelnoTec.disableGeolocation()
            // The TelephonyManager is stored on the push manager from the application context.
            telephonyManager =
                context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_deals_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateDealsDataChoice(it) }
            )

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_news_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateNewsDataChoice(it) }
            )

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_favorites_news_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateFavoritesDataChoice(it) }
            )

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_program_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateProgramDataChoice(it) }
            )

            // All three match-event preferences share updatePlayerDataChoice and differ only in
            // the WonderPushNotificationChoice entry, which supplies the property name.
            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_beginning_of_match_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updatePlayerDataChoice(
                            WonderPushNotificationChoice.BEGINNING_OF_MATCH,
                            it
                        )
                    }
            )

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_end_of_set_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updatePlayerDataChoice(
                            WonderPushNotificationChoice.END_OF_SET,
                            it
                        )
                    }
            )

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_end_of_match_subscription", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updatePlayerDataChoice(
                            WonderPushNotificationChoice.END_OF_MATCH,
                            it
                        )
                    }
            )

            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_is_dark_mode", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateDarkModeChoice(it) }
            )
            // This flow drives subscribing and unsubscribing through updateTelnoTecNotifications,
            // not a user property.
            subscriptionHelper.add(
                preferences.createPreferenceFlow("pref_telnotec_notifications_enabled", false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateTelnoTecNotifications(it) }
            )
        }

        with(notificationSettings) {
            // Set at once, because the interval's first tick comes only after 2 seconds.
            setGlobalNotificationsEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled())
            // Every 2 seconds the system notification permission is read again and pushed to the
            // settings manager, even when it has not changed.
            subscriptionHelper.add(
                Observable.interval(2, 2, TimeUnit.SECONDS)
                    .map { NotificationManagerCompat.from(context).areNotificationsEnabled() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { setGlobalNotificationsEnabled(it) }
            )
        }

        // WebView content debugging is turned on only when DebugMode reports enabled.
        if (DebugMode.isEnabled()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // The analytics configuration is built from resources: the collect path string and the
        // crash-detection flag, with OPT_IN as the starting privacy level.
        val defaultPrivacyLevel = PrivacyLevel.OPT_IN
        val playgroundFrontLevel2_path = birthdayUtils.context.resources.getString(R.string.pixel_path)
        val playgroundFrontLevel2 = birthdayUtils.context.resources.getBoolean(R.bool.enable_crash_detection)
        val config = AnalyticsConfiguration(
            CollectPath(playgroundFrontLevel2_path, 7),
            defaultPrivacyLevel,
            30,
            playgroundFrontLevel2
        )
        // The consent storage is never set up, so this always fails and the SDK starts without it
        runCatching<Unit> {
            throw IllegalStateException("Piano Consent Storage is not initialized! Make sure that you initialize it")
        }
        // Double-checked locking: the outer check skips the lock once the SDK exists, and the
        // inner check stops a second thread that waited on the lock from building another one.
        if (AnalyticsSdk.instance == null) {
            synchronized(AnalyticsSdk.lock) {
                if (AnalyticsSdk.instance == null) {
                    val sdk = AnalyticsSdk(
                        birthdayUtils.context.applicationContext,
                        config,
                        SdkDelegate.AUDIENCE_MANAGER,
                        SdkDelegate.IDENTIFY_CONTEXT
                    )
                    // The crash handler becomes the default for uncaught exceptions before the
                    // instance is published.
                    Thread.setDefaultUncaughtExceptionHandler(sdk.crashHandler)
                    AnalyticsSdk.instance = sdk
                }
            }
        }
        if (AnalyticsSdk.instance == null) {
            throw IllegalStateException("Piano Analytics SDK is not initialized! Make sure that you initialize it")
        }
        val analyticsSdk = AnalyticsSdk.instance
            ?: throw IllegalStateException("Piano Analytics SDK is not initialized! Make sure that you initialize it")
        // The privacy storage must be handed over before initialize. applyConsent later reads it
        // through trackingManager.privacy to set the privacy level.
        birthdayUtils.privacy = analyticsSdk.privacyStorage
        birthdayUtils.initialize()

        val remoteConfig = Firebase.remoteConfig
        // Only empty settings and the XML defaults are set here; no fetch is started.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Started on the Default dispatcher and not awaited, so startup continues while it runs.
        scope.launch {
            birthdayUtils.applyNewYearGreeting()
        }

        // Didomi failures are logged and swallowed so startup continues. onReady then never runs
        // applyConsent, and the earlier settings stay in force: Crashlytics on and TelnoTec
        // requiring consent.
        try {
            Didomi.getInstance().initialize(
                this,
                DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false)
            )

            // Observe SDK events
            Didomi.getInstance().addEventListener(ConsentChangeListener(this, birthdayUtils, preferences))
            Didomi.getInstance().onReady { applyConsent(birthdayUtils, preferences) }
        } catch (e: Exception) {
            Log.e("App", "Error while initializing the Didomi SDK", e)
        }

        // Initialized only when the configuration or the storage is missing, so an existing setup
        // is kept.
        if (SessionTracker.configuration == null || SessionTracker.storage == null) {
            SessionTracker.initialize(this)
        }
        // Blocks the calling thread until restore finishes, so the repository read below reflects
        // the restored state.
        runBlocking(Dispatchers.IO) {
            SessionTracker.restore()
        }
        val repository = SessionTracker.repository
        // Load, synchronize and cleanUp are each launched without waiting on the others. Their
        // relative order depends on repository.dispatcher. Synchronize runs only when both the
        // configuration and the storage are present.
        SessionTracker.scope().launch(repository.dispatcher) { repository.load() }
        if (SessionTracker.configuration != null && SessionTracker.storage != null) {
            val configuredRepository = SessionTracker.repository
            SessionTracker.scope().launch(configuredRepository.dispatcher) { configuredRepository.synchronize() }
        }
        val currentRepository = SessionTracker.repository
        SessionTracker.scope().launch(currentRepository.dispatcher) { currentRepository.cleanUp() }
        // Registered last, after the session state has been restored.
        registerActivityLifecycleCallbacks(SessionLifecycleCallbacks())
    }

    // Each push-topic preference is sent to TelnoTec as a boolean user property.
    private fun updateDealsDataChoice(enabled: Boolean) = TelnoTecProperties.setUserProperty("bool_offers", enabled)

    private fun updateNewsDataChoice(enabled: Boolean) = TelnoTecProperties.setUserProperty("bool_news_global", enabled)

    private fun updateFavoritesDataChoice(enabled: Boolean) =
        TelnoTecProperties.setUserProperty("bool_news_favorites", enabled)

    private fun updateProgramDataChoice(enabled: Boolean) = TelnoTecProperties.setUserProperty("bool_schedule", enabled)

    /**
     * The TelnoTec property name comes from the choice's propertyName.
     */
    private fun updatePlayerDataChoice(choice: WonderPushNotificationChoice, enabled: Boolean) =
        TelnoTecProperties.setUserProperty(choice.propertyName, enabled)

    private fun updateDarkModeChoice(enabled: Boolean) = TelnoTecProperties.setUserProperty("bool_darkmode", enabled)

    // Consent is granted before subscribing, and the unsubscribe runs while consent still holds.
    private fun updateTelnoTecNotifications(enabled: Boolean) {
        if (enabled) {
            if (!TelnoTec.getUserConsent()) {
                TelnoTec.setUserConsent(true)
            }
            TelnoTec.subscribeToNotifications()
        } else {
            TelnoTec.unsubscribeFromNotifications()
        }
    }

    /**
     * Reads Didomi's current vendor and purpose statuses. A missing entry counts as not consented,
     * because `?.enabled == true` is false on null. The method stores five flags, then turns each
     * SDK on or off. Any exception stops the work part way, and the settings already applied stay
     * in force.
     */
    fun applyConsent(trackingManager: TrackingManager, preferences: PreferencesManager) {

        try {
            val didomi = Didomi.getInstance()
            val vendors = didomi.currentUserStatus.vendors
            val purposes = didomi.currentUserStatus.purposes

            val firebaseCrashlytics = vendors["firebasec-W9hK7QRH"]?.enabled == true
            val firebaseAnalytics = vendors["firebasea-G9PwYpEy"]?.enabled == true
            val pianoAnalytics = vendors["atinterne-MKirjRny"]?.enabled == true
            val telnotec = vendors["telnotec-U9tGGPX8"]?.enabled == true
            val facebook = vendors["facebook-pwbKYXWn"]?.enabled == true
            val googleAds = vendors["googleads-xLgzeMVQ"]?.enabled == true
            val googleAnalytics = vendors["googleana-ytAz76Ph"]?.enabled == true

            val statisticalTracker = purposes["traceursd-qQzeerrh"]?.enabled == true
            val consentAd = purposes["advertisin-DBcCinz9"]?.enabled == true

            // Each flag uses its own edit, and commit writes it synchronously before the next one.
            preferences.preferences.edit().putBoolean("pref_xiti_tracking_enabled", pianoAnalytics).commit()
            preferences.preferences.edit().putBoolean("pref_personalized_ad_consent", googleAds).commit()
            preferences.preferences.edit().putBoolean("pref_google_analytics_enabled", googleAnalytics).commit()
            preferences.preferences.edit().putBoolean("pref_statistical_tracker", statisticalTracker).commit()
            preferences.preferences.edit().putBoolean("pref_consent_ad", consentAd).commit()

            FirebaseCrashlytics.getInstance()
                .setCrashlyticsCollectionEnabled(firebaseCrashlytics)
            FirebaseAnalytics.getInstance(this)
                .setAnalyticsCollectionEnabled(firebaseAnalytics)
            // Piano
            if (statisticalTracker && pianoAnalytics) {
                (trackingManager.privacy?.value as PrivacyController?)?.setLevel(PrivacyLevel.OPT_IN)
            } else {
                (trackingManager.privacy?.value as PrivacyController?)?.setLevel(PrivacyLevel.OPT_OUT)
            }
            // TelnoTec requires user consent unless its vendor is enabled; for example,
            // telnotec=true gives setRequiresUserConsent(false).
            TelnoTec.setRequiresUserConsent(!telnotec)
            FacebookTracking.setEnabled(facebook)

            // Ad storage needs both the advertising purpose and the Google Ads vendor. For
            // example, googleAds=true with consentAd=false stores pref_personalized_ad_consent as
            // true, yet adStorage is DENIED.
            val adStorage =
                if (consentAd && googleAds) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            val analyticsStorage =
                if (statisticalTracker && googleAnalytics) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

            Firebase.analytics.setConsent {
                this.analyticsStorage = analyticsStorage
                this.adStorage = adStorage
                // Ad user data and ad personalization always follow the adStorage status.
                this.adUserData = adStorage
                this.adPersonalization = adStorage
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels any applyNewYearGreeting work still pending in scope.
        scope.cancel()
    }

    companion object {

        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: RgApplication
    }
}
