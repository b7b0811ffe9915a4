/*
 * Runs the launch splash in full-screen immersive mode. onCreate inflates a layout holding a
 * VideoView and pins the language to French or English. When consentManager is set, it waits until
 * the remote config has been fetched and the consent and notification choices both read true, and
 * on older Android versions it asks for the notification choice in a dialog. onCreate also counts
 * launches for the in-app rating and attaches the Didomi UI and listener. playSplashVideo picks
 * and plays a video for a TournamentState, and navigateAfterSplash opens the main screen with any
 * deep link and closes the splash.
 */
package com.galvimex.dradato.ui.splash

import android.content.res.Resources
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import analytics.AdsHelper
import analytics.AppRatingDialog
import analytics.DeepLinkRouter
import analytics.Destination
import analytics.PreferencesManager
import analytics.RemoteConfigFetcher
import analytics.RemoteConfigRepository
import analytics.XitiTracker
import app.base.BaseActivity
import com.galvimex.androlandgarros.R
import androidx.appcompat.app.AlertDialog
import app.callbacks3.SwitchFunction
import io.didomi.sdk.Didomi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import layouts.ViewPairBinding
import lookup.ViewLookup
import app.matches2.DependencyLazyProvider
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import splash.ChoiceClickListener
import app.ui.splash.SplashCallback
import app.ui.splash.SplashConsentListener
import app.ui.splash.SplashScheduler
import splash.TournamentState
import app.ui.splash.VideoInfoListener
import app.ui.splash.VideoPreparedListener
import java.util.Locale

class SplashActivity : BaseActivity() {

    /**
     * Holds the subscriptions that onCreate and onDestroy dispose; the consent wiring in onCreate
     * runs only when this is non-null.
     */
    var consentManager: SplashScheduler? = null

    lateinit var binding: ViewPairBinding

    /**
     * Each dependency is resolved on the first access of value and then reused; SYNCHRONIZED makes
     * that first resolution happen once, even across threads.
     */
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 15))
    private val appConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 16))
    private val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 17))

    /**
     * Kept in a field so the same instance added in onCreate can be removed in onDestroy.
     */
    private val didomiListener = SplashConsentListener(this)

    override val enableMessaging: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        super.onCreate(savedInstanceState)

        // Inflated with no parent and then set as the content view; the video view is the only
        // required child, so a missing one throws with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_splash2, null, false)
        val videoView = ViewLookup.findChildViewById(R.id.videoView, view) as VideoView?
        if (videoView == null) {
            val resourceName = view.resources.getResourceName(R.id.videoView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as RelativeLayout
        binding = ViewPairBinding(17, layout, videoView)
        setContentView(layout)

        // Fall back to English when the stored language is neither French nor English
        val preferenceStore = getPreferenceStore()
        val userLang = preferenceStore.languageCode
        if (userLang != Locale.FRENCH.language && userLang != Locale.ENGLISH.language) {
            preferenceStore.setAppLocale(Locale.ENGLISH)
        }

        SplashScheduler(this)
        val manager = consentManager
        if (manager != null) {
            // Disposes any earlier subscription before a new one is stored, so only one combined
            // stream stays active.
            manager.consentsDisposable?.dispose()
            val remoteConfig: RemoteConfigRepository = manager.scheduleConfigLazy.value
            // Emits true once the fetch has completed, successfully or not.
            val remoteConfigSource = Completable.create(RemoteConfigFetcher(remoteConfig)).toSingleDefault(true).toObservable()
            val consentsSource = manager.preferencesManager.createPreferenceFlow("pref_user_choice_consents", false)
            val notificationsSource =
                manager.preferencesManager.createPreferenceFlow("pref_user_choice_notification_enabled", false)
            // combineLatest emits only after each of the three sources has emitted once, then
            // again whenever one of them emits; e.g. config fetched and consents true but
            // notifications false gives false until notifications becomes true. Work is subscribed
            // on io and results arrive on the main thread, with values going to
            // SplashCallback(manager, 0) and errors to SplashCallback(manager, 1).
            manager.consentsDisposable = Observable.combineLatest(
                remoteConfigSource,
                consentsSource,
                notificationsSource,
                // Goes on once the config is fetched and both user choices are made.
                Function3<Boolean, Boolean, Boolean, Boolean> { remote, consents, notifications ->
                    remote && consents && notifications
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { SplashCallback(manager, 0).invoke(it) },
                    { SplashCallback(manager, 1).invoke(it) }
                )

            // Below API 33 ask with a dialog, otherwise store the choice as enabled
            if (!manager.preferencesManager.preferences
                    .getBoolean("pref_user_choice_notification_enabled", false)
            ) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val context = manager.activity
                    val choiceCallback = SwitchFunction(this, 29)
                    val padding = com.bumptech.glide.UiHelpers.d(context, 22.0f).toInt()
                    val dialogBuilder = AlertDialog.Builder(context)
                    // Not cancelable, so the dialog closes only through one of its two buttons,
                    // which pass 0 and 1 to the same choiceCallback.
                    dialogBuilder.setCancelable(false)
                    // The custom title is bold, holds up to three lines ending in an ellipsis, and
                    // is padded on the top and sides only.
                    val titleView = TextView(context)
                    titleView.ellipsize = TextUtils.TruncateAt.END
                    titleView.setTypeface(null, Typeface.BOLD)
                    titleView.setPadding(padding, padding, padding, 0)
                    titleView.maxLines = 3
                    titleView.text = titleView.resources.getText(R.string.notifications_alert_common_title)
                    dialogBuilder.setCustomTitle(titleView)
                    dialogBuilder.setMessage(R.string.notifications_alert_common_message)
                    dialogBuilder.setPositiveButton(
                        context.getString(R.string.notifications_alert_common_allow),
                        ChoiceClickListener(choiceCallback, 0)
                    )
                    dialogBuilder.setNegativeButton(
                        context.getString(R.string.notifications_alert_common_dont_allow),
                        ChoiceClickListener(choiceCallback, 1)
                    )
                    dialogBuilder.show()
                } else {
                    manager.preferencesManager.setBooleanPreference("pref_user_choice_notification_enabled", true)
                }
            }
        }

        // Count app launches for the in-app rating
        if (AppRatingDialog.preferencesManager.preferences.getBoolean("pref_in_app_rating", true)) {
            // Each launch first clears the show-in-current-launch flag, then stores the launch
            // count plus one, e.g. 4 becomes 5; commit writes synchronously before the log line
            // reads the value back.
            AppRatingDialog.preferencesManager.preferences.edit().putBoolean("pref_in_app_rating_show_in_current_launch", false).commit()
            val ratingPreferences = AppRatingDialog.preferencesManager
            val appLaunchCount = ratingPreferences.preferences.getInt("pref_app_launch_count", 0) + 1
            ratingPreferences.preferences.edit().putInt("pref_app_launch_count", appLaunchCount).commit()
            Log.d("PKK", "AppLaunchCountForInAppRating = " + AppRatingDialog.preferencesManager.preferences.getInt("pref_app_launch_count", 0))
        }

        // The Didomi UI is attached to this activity and the listener is added; onDestroy removes
        // the listener again.
        Didomi.getInstance().setupUI(this)

        Didomi.getInstance().addEventListener(didomiListener)
    }

    override fun onStart() {
        super.onStart()
        // Reset the check flags
        val preferenceManager = getPreferenceStore()
        // Runs on every start, so both flags are false again each time the splash becomes visible.
        preferenceManager.preferences.edit().putBoolean("pref_check_connection", false).commit()
        preferenceManager.preferences.edit().putBoolean("pref_force_update_was_checked", false).commit()
    }

    override fun onDestroy() {
        val manager = consentManager
        if (manager != null) {
            // Both subscriptions on the manager are disposed before super.onDestroy, so their
            // callbacks no longer reach this activity.
            manager.consentsDisposable?.dispose()
            manager.timerDisposable?.dispose()
        }
        Didomi.getInstance().removeEventListener(didomiListener)
        super.onDestroy()
    }

    fun getPreferenceStore(): PreferencesManager {
        // Casts the lazily resolved dependency; the first call to this method triggers the
        // resolution.
        return preferencesLazy.value as PreferencesManager
    }

    @Suppress("DEPRECATION")
    private val intersitialDeepLink: Destination?
        get() {
            // API 33 and above use the typed getSerializableExtra overload, and older versions
            // cast the untyped result; either way, null means there is no EXTRA_DEEP_LINK extra.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "EXTRA_DEEP_LINK",
                    Destination::class.java
                )
            } else {
                (intent.getSerializableExtra("EXTRA_DEEP_LINK") as Destination?)
            }
        }

    fun navigateAfterSplash() {
        val las = AdsHelper.preferencesManager
        // Adds one to the stored interstitial count, e.g. 2 becomes 3, before handing off to the
        // main screen.
        val interstitialCount: Int = las.preferences.getInt("pref_interstitial_count", 0) + 1
        las.preferences.edit().putInt("pref_interstitial_count", interstitialCount).commit()

        // finish removes the splash, so back navigation from the main screen does not return to
        // it.
        DeepLinkRouter.openMain(this, this.intersitialDeepLink)
        finish()
    }

    fun playSplashVideo(matchState: TournamentState) {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Integer division of height by width picks the aspect class: 1920/1080 gives 1, so the
        // wide video is used, while 2400/1080 gives 2, so the regular one is used.
        val imageSize = displayMetrics.heightPixels / displayMetrics.widthPixels
        val videoId = when (matchState) {
            TournamentState.SUSPENDED -> {
                if (imageSize < 2) {
                    R.raw.splash_1_wide
                } else {
                    R.raw.splash_1
                }
            }
            TournamentState.OVER -> {
                if (imageSize < 2) {
                    R.raw.splash_2_wide
                } else {
                    R.raw.splash_2
                }
            }
            // The disabled and open states share the default video at any aspect ratio.
            TournamentState.DISABLED, TournamentState.OPEN -> {
                R.raw.splash_default
            }
        }

        (analyticsLazy.value as XitiTracker).trackPage(
            "splashscreen_accueil",
            1,
            "accueil",
            matchState.xitiName
        )
        val videoView = binding.child as VideoView
        // The android.resource URI addresses the chosen raw resource by its id within this
        // package.
        val uri: Uri = Uri.parse("android.resource://$packageName/$videoId")
        // AUDIOFOCUS_NONE stops the video from requesting audio focus, so other playing audio is
        // not interrupted; this setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        videoView.setVideoURI(uri)
        videoView.requestFocus()
        videoView.start()
        // The listeners are set after start() has been called; the prepared listener also receives
        // this activity.
        videoView.setOnPreparedListener(VideoPreparedListener(videoView, this))
        videoView.setOnInfoListener(VideoInfoListener(videoView))
    }
}
