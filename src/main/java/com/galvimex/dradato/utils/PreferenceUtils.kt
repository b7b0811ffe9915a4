/*
 * Stores and reads the app's settings in the default SharedPreferences, caching a few values in
 * memory and exposing each setting as a typed property whose setter writes with apply(). The
 * singleton must get a Context through init before anything touches prefs, because prefs is
 * created lazily from that Context on first use. Object-valued settings are kept as JSON text
 * converted by RgApi.GSON. LiveData and RxJava wrappers re-read one key and push the new value
 * whenever the preferences report a change to it.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.preference.PreferenceManager
import android.util.Log

import androidx.lifecycle.LiveData

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.init.InitConfig
import com.galvimex.dradato.models.matches.MatchResultsAggregator

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

import java.util.Locale

object PreferenceUtils {

    /**
     * Set only by init; any read of prefs before init throws, since the lateinit property is still
     * unassigned.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    /**
     * Built once on first access from whatever context init stored; calling init again afterwards
     * does not change which preferences are used.
     */
    val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun hasKey(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * ******** init config
     */
    private const val PREF_INIT_CONFIG = "pref_init_config"

    /**
     * In-memory copy of the parsed config, so the JSON is parsed at most once while it stays
     * non-null.
     */
    private var _initConfig: InitConfig? = null

    var initConfig: InitConfig?
        get() {
            // When nothing is stored, the lookup passes null to fromJson and the cache stays null,
            // so every later read retries the lookup.
            if (_initConfig == null) {
                _initConfig = RgApi.GSON.fromJson<InitConfig>(
                    prefs.getString(PREF_INIT_CONFIG, null),
                    InitConfig::class.java
                )
            }
            return _initConfig
        }
        set(initConfig) {
            // Updates the cache first, so reads right after the setter return this object even
            // before apply() has written it.
            _initConfig = initConfig
            prefs.edit()
                .putString(PREF_INIT_CONFIG, RgApi.GSON.toJson(initConfig))
                .apply()
        }

    /**
     * ******** version code
     */
    private const val PREF_LAST_VERSION_CODE = "pref_last_version_code"

    var lastVersionCode: Int = 0
        get() {
            // Always re-reads the stored value, 0 when the key is absent; the backing field only
            // mirrors the last read.
            field = prefs.getInt(PREF_LAST_VERSION_CODE, 0)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putInt(PREF_LAST_VERSION_CODE, field).apply()
        }

    /**
     * ******** matches results
     */
    const val PREF_MATCHES_RESULTS = "pref_matches_results"

    /**
     * Getter and setter lock the PreferenceUtils object, so a lazy load and a concurrent set
     * cannot interleave on the cached field.
     */
    @get:Synchronized
    @set:Synchronized
    var matchesResults: MatchResultsAggregator? = null
        get() {
            if (field == null) {
                field = RgApi.GSON.fromJson(
                    prefs.getString(PREF_MATCHES_RESULTS, null),
                    MatchResultsAggregator::class.java
                )
            }
            return field
        }
        set(value) {
            field = value
            prefs.edit().putString(PREF_MATCHES_RESULTS, RgApi.GSON.toJson(value)).apply()
        }

    /**
     * ******** Current locale
     */
    private const val PREF_CURRENT_LANG = "pref_current_lang"

    var currentLang: String = ""
        get() {
            // An empty field means not loaded yet; with nothing stored the device language is
            // returned, for example "en". A stored empty string reads back as empty, because the
            // default applies only when the key is absent.
            if (field.isEmpty()) {
                field = prefs.getString(PREF_CURRENT_LANG, Locale.getDefault().language) ?: ""
            }
            return field
        }
        set(value) {
            field = value
            prefs.edit().putString(PREF_CURRENT_LANG, field).apply()
        }

    /**
     * ******* Favorite
     */
    const val PREF_FAVORITE_PLAYER_ID_LIST = "pref_favorite_player_list_id"
    const val PREF_FAVORITE_PLAYER_TAG_LIST = "pref_favorite_player_tag_list"

    /**
     * The getter reads the stored set on every access and falls back to an empty set; the backing
     * field is written by the setter but never returned.
     */
    var favoritePlayerIdList: Set<String> = mutableSetOf()
        get() = prefs.getStringSet(PREF_FAVORITE_PLAYER_ID_LIST, mutableSetOf()) ?: mutableSetOf()
        set(ids) {
            field = ids
            prefs.edit().putStringSet(PREF_FAVORITE_PLAYER_ID_LIST, field).apply()
        }

    var favoritePlayerTagList: Set<String> = mutableSetOf()
        get() = prefs.getStringSet(PREF_FAVORITE_PLAYER_TAG_LIST, mutableSetOf()) ?: mutableSetOf()
        set(ids) {
            field = ids
            prefs.edit().putStringSet(PREF_FAVORITE_PLAYER_TAG_LIST, field).apply()
        }

    /**
     * ******* device
     */
    const val PREF_DEVICE_ID = "pref_device_id"

    var deviceId: String = ""
        get() {
            if (field.isEmpty()) {
                // A stored or missing empty id keeps the field empty, so it is re-read from
                // preferences on each access until a non-empty id is set.
                field = prefs.getString(PREF_DEVICE_ID, "") ?: ""
            }
            return field
        }
        set(value) {
            field = value
            prefs.edit().putString(PREF_DEVICE_ID, value).apply()
        }

    /**
     * ******* gaming
     */
    const val PREF_GAMING_IS_OPEN = "pref_gaming_is_open"

    /**
     * Defaults to false when the key was never written; clearTutorialPrefs also resets it to
     * false.
     */
    var isGamingOpen: Boolean = false
        get() = prefs.getBoolean(PREF_GAMING_IS_OPEN, false)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_GAMING_IS_OPEN, field).apply()
        }

    /**
     * ******* food
     */
    const val PREF_SHOW_FOOD_CANCEL_MESSAGE = "pref_show_food_cancel_message"

    var isNeedShowCancelMessage: Boolean = false
        get() = prefs.getBoolean(PREF_SHOW_FOOD_CANCEL_MESSAGE, false)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_SHOW_FOOD_CANCEL_MESSAGE, field).apply()
        }

    /**
     * ***** tutorial
     */
    const val PREF_TUTORIAL_PLAYERS = "pref_tutorial_players"
    const val PREF_TUTORIAL_PLAYERS_STARTED = "pref_tutorial_players_started"
    const val PREF_TUTORIAL_INSTADIA = "pref_tutorial_instadia"
    const val PREF_TUTORIAL_INSTADIA_FORCE_FINISH = "pref_tutorial_instadia_force_finish"
    const val PREF_TUTORIAL_OUTSTADIA = "pref_tutorial_outstadia"
    const val PREF_TUTORIAL_AGENDA = "pref_tutorial_agenda"

    /**
     * The getter default of true means the tutorial counts as pending until something writes
     * false; the field initializer has no effect on what is read.
     */
    var isNeedShowPayersTutorial: Boolean = false
        get() = prefs.getBoolean(PREF_TUTORIAL_PLAYERS, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_TUTORIAL_PLAYERS, field).apply()
        }

    var isPayersTutorialStarted: Boolean = false
        get() = prefs.getBoolean(PREF_TUTORIAL_PLAYERS_STARTED, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_TUTORIAL_PLAYERS_STARTED, field).apply()
        }

    var isNeedShowInstadiaTutorial: Boolean = false
        get() = prefs.getBoolean(PREF_TUTORIAL_INSTADIA, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_TUTORIAL_INSTADIA, field).apply()
        }

    /**
     * Defaults to true when never written, while clearTutorialPrefs writes false, so a reset
     * install and a fresh install read differently.
     */
    var isForceFinishInstadiaTutorial: Boolean = false
        get() = prefs.getBoolean(PREF_TUTORIAL_INSTADIA_FORCE_FINISH, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_TUTORIAL_INSTADIA_FORCE_FINISH, field).apply()
        }

    var isNeedShowOutstadiaTutorial: Boolean = false
        get() = prefs.getBoolean(PREF_TUTORIAL_OUTSTADIA, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_TUTORIAL_OUTSTADIA, field).apply()
        }

    var isNeedShowAgendaTutorial: Boolean = true
        get() = prefs.getBoolean(PREF_TUTORIAL_AGENDA, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_TUTORIAL_AGENDA, field).apply()
        }

    /**
     * Each assignment runs its own setter and apply(), so registered listeners and the LiveData
     * wrappers see seven separate change events rather than one.
     */
    fun clearTutorialPrefs() {
        isNeedShowOutstadiaTutorial = true
        isNeedShowPayersTutorial = true
        isNeedShowInstadiaTutorial = true
        isNeedShowAgendaTutorial = true
        isForceFinishInstadiaTutorial = false
        isPayersTutorialStarted = false
        isGamingOpen = false
    }

    /**
     * Connection state
     */
    const val PREF_CHECK_CONNECTION = "pref_check_connection"
    const val PREF_CONNECTION_STATE = "pref_connection_state"

    /**
     * Unset means true, so the check is treated as done until false is written.
     */
    var isConnectionChecked: Boolean = false
        get() = prefs.getBoolean(PREF_CHECK_CONNECTION, true)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_CHECK_CONNECTION, field).apply()
        }

    const val PREF_HAS_NOT_ASSIGNED_TICKETS = "pref_has_not_assigned_tickets"

    var hasNotAssignedTickets: Boolean = false
        get() = prefs.getBoolean(PREF_HAS_NOT_ASSIGNED_TICKETS, false)
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_HAS_NOT_ASSIGNED_TICKETS, field).apply()
        }

    const val PREF_TICKETS_COUNT = "pref_tickets_count"

    /**
     * Read from preferences on every access; 0 when the key has never been written.
     */
    var ticketsCount: Int = 0
        get() {
            field = prefs.getInt(PREF_TICKETS_COUNT, 0)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putInt(PREF_TICKETS_COUNT, field).apply()
        }

    /**
     * ****** Interstitial *
     */
    const val PREF_INTERSTITIAL_COUNT = "pref_interstitial_count"

    var countOfStarts: Int = 0
        get() {
            // Each read logs the current counter value before returning it.
            field = prefs.getInt(PREF_INTERSTITIAL_COUNT, 0)
            Log.d("TAG", "Counter $field")
            return field
        }
        set(value) {
            field = value
            prefs.edit().putInt(PREF_INTERSTITIAL_COUNT, field).apply()
        }

    /**
     * * Active food orders
     */
    const val PREF_ACTIVE_FOOD_ORDERS_NUMBER = "pref_active_food_orders_number"

    var activeFoodOrdersNumber: Int = 0
        get() {
            field = prefs.getInt(PREF_ACTIVE_FOOD_ORDERS_NUMBER, 0)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putInt(PREF_ACTIVE_FOOD_ORDERS_NUMBER, field).apply()
        }

    /**
     * * Not completed food orders
     */
    const val PREF_HAS_NOT_COMPLETE_FOOD_ORDERS = "pref_not_complete_food_orders"

    var hasNotCompleteFoodOrders: Boolean = false
        get() {
            field = prefs.getBoolean(PREF_HAS_NOT_COMPLETE_FOOD_ORDERS, false)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_HAS_NOT_COMPLETE_FOOD_ORDERS, field).apply()
        }

    /**
     * ****** Check force update *
     */
    const val PREF_FORCE_UPDATE_WAS_CHECKED = "pref_force_update_was_checked"

    var forceUpdateWasChecked: Boolean = false
        get() {
            field = prefs.getBoolean(PREF_FORCE_UPDATE_WAS_CHECKED, false)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_FORCE_UPDATE_WAS_CHECKED, field).apply()
        }

    /**
     * ****** inApp rating *
     */
    const val PREF_APP_LAUNCH_COUNT = "pref_app_launch_count"

    var appLaunchCountForInAppRating: Int = 0
        get() {
            field = prefs.getInt(PREF_APP_LAUNCH_COUNT, 0)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putInt(PREF_APP_LAUNCH_COUNT, field).apply()
        }

    /**
     * ****** inApp rating enable *
     */
    const val PREF_IN_APP_RATING = "pref_in_app_rating"

    /**
     * Defaults to true, so rating stays enabled until something writes false.
     */
    var inAppRatingEnabled: Boolean = true
        get() {
            field = prefs.getBoolean(PREF_IN_APP_RATING, true)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_IN_APP_RATING, field).apply()
        }

    /**
     * ****** inApp rating check in current launch *
     */
    const val PREF_IN_APP_RATING_SHOW_IN_CURRENT_LAUNCH = "pref_in_app_rating_show_in_current_launch"

    /**
     * Like the flag above, this is true until explicitly set to false; it lives in persistent
     * preferences, so a false value survives restarts unless reset.
     */
    var inAppRatingShowInCurrentLaunch: Boolean = true
        get() {
            field = prefs.getBoolean(PREF_IN_APP_RATING_SHOW_IN_CURRENT_LAUNCH, true)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_IN_APP_RATING_SHOW_IN_CURRENT_LAUNCH, field).apply()
        }

    /**
     * ****** Gdpr
     */
    const val PREF_PERSONALIZED_AD_CONSENT = "pref_personalized_ad_consent"

    /**
     * Consent is false until something writes true.
     */
    var personalizedAdConsent: Boolean = false
        get() {
            field = prefs.getBoolean(PREF_PERSONALIZED_AD_CONSENT, false)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_PERSONALIZED_AD_CONSENT, field).apply()
        }

    const val PREF_USER_CHOICE_CONSENTS = "pref_user_choice_consents"

    var userChoiceConsents: Boolean = false
        get() {
            field = prefs.getBoolean(PREF_USER_CHOICE_CONSENTS, false)
            return field
        }
        set(value) {
            field = value
            prefs.edit().putBoolean(PREF_USER_CHOICE_CONSENTS, field).apply()
        }

    /**
     * ****** TelnoTec *
     */
    const val PREF_TELNOTEC_NOTIFICATIONS_ENABLED = "pref_telnotec_notifications_enabled"
    /**
     * These keys have no typed property in this object; they can be read through getBoolean,
     * hasKey or the LiveData and Observable factories below.
     */
    const val PREF_USER_CHOICE_NOTIFICATION_ENABLED = "pref_user_choice_notification_enabled"
    const val PREF_TELNOTEC_NOTIFICATIONS_DISABLED_BY_SYSTEM = "pref_telnotec_notifications_disabled_by_system"

    const val PREF_GLOBAL_NOTIFICATIONS_ENABLED = "pref_global_notifications_enabled"

    const val PREF_SHOW_NOTIFICATION_DIALOG_ONCE = "pref_show_notification_dialog_once"

    const val PREF_AGENDA_SUBSCRIPTION = "pref_agenda_subscription"
    const val PREF_EXPERT_SUBSCRIPTION = "pref_expert_subscription"
    const val PREF_AGENDA_SUBSCRIPTION_DISABLED_BY_SYSTEM = "pref_agenda_subscription_disabled_by_system"

    const val PREF_ANALYTICS_CONSENT = "pref_analytics_consent"

    /**
     * Each call creates a new LiveData bound to the shared prefs; it loads nothing until it gains
     * an active observer.
     */
    fun stringLiveData(key: String, defValue: String): SharedPreferenceLiveData<String> {
        return SharedPreferenceStringLiveData(prefs, key, defValue)
    }

    fun intLiveData(key: String, defValue: Int): SharedPreferenceLiveData<Int> {
        return SharedPreferenceIntLiveData(prefs, key, defValue)
    }

    fun booleanLiveData(key: String, defValue: Boolean): SharedPreferenceLiveData<Boolean> {
        return SharedPreferenceBooleanLiveData(prefs, key, defValue)
    }

    /**
     * The default is always an empty set, so an absent key yields an empty set rather than null.
     */
    fun stringSetLiveData(key: String): SharedPreferenceLiveData<Set<String>> {
        return SharedPreferenceStringSetLiveData(prefs, key)
    }

    /**
     * Keeps one key in sync with preferences only while it has active observers: onActive loads
     * the current value and registers the listener, and onInactive removes it, so no listener
     * stays registered for an unobserved instance.
     */
    abstract class SharedPreferenceLiveData<T>(
            val sharedPrefs: SharedPreferences,
            private val key: String,
            private val defValue: T
    ) : LiveData<T>() {

        /**
         * Held in a field so the same instance is registered and later unregistered. Assigning
         * value uses setValue, which needs the main thread; the preference listeners it relies on
         * are called there.
         */
        private val preferenceChangeListener = OnSharedPreferenceChangeListener { _, changeKey ->
            if (changeKey == key) {
                value = getValueFromPreferences(key, defValue)
            }
        }

        override fun onActive() {
            super.onActive()
            // Loading before registering gives a new observer the stored value at once, even if
            // the key never changes again.
            value = getValueFromPreferences(key, defValue)
            sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        override fun onInactive() {
            sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
            super.onInactive()
        }

        /**
         * Subclasses choose the typed getter; defValue is returned when the key is absent.
         */
        abstract fun getValueFromPreferences(key: String, defValue: T): T
    }

    class SharedPreferenceStringLiveData(
            sharedPrefs: SharedPreferences,
            key: String,
            defValue: String
    ) :
            SharedPreferenceLiveData<String>(sharedPrefs, key, defValue) {
        override fun getValueFromPreferences(key: String, defValue: String): String {
            // A stored null string is reported as an empty string, so observers never receive
            // null.
            return sharedPrefs.getString(key, defValue) ?: ""
        }
    }

    class SharedPreferenceStringSetLiveData(
            sharedPrefs: SharedPreferences,
            key: String
    ) :
            SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, mutableSetOf<String>()) {
        override fun getValueFromPreferences(key: String, defValue: Set<String>): Set<String> {
            // An absent key yields the empty default, and a null result is also turned into an
            // empty set.
            return PreferenceUtils.prefs.getStringSet(key, defValue) ?: mutableSetOf<String>()
        }
    }

    class SharedPreferenceIntLiveData(
            sharedPrefs: SharedPreferences,
            key: String,
            defValue: Int
    ) :
            SharedPreferenceLiveData<Int>(sharedPrefs, key, defValue) {
        override fun getValueFromPreferences(key: String, defValue: Int): Int {
            return sharedPrefs.getInt(key, defValue)
        }
    }

    class SharedPreferenceBooleanLiveData(
            sharedPrefs: SharedPreferences,
            key: String,
            defValue: Boolean
    ) :
            SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {
        override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
            return sharedPrefs.getBoolean(key, defValue)
        }
    }

    /**
     * Emits the current value on subscription and then every change of the key; subscribeOn runs
     * the listener registration and that first read on the main thread.
     */
    fun booleanObserver(key: String, defValue: Boolean): Observable<Boolean> {
        return SharedPreferenceObserverBoolean(prefs, key, defValue)
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller keeps the listener and must pass the same instance to removeChangeListener to
     * stop the callbacks.
     */
    fun addPrefsChangeListener(listener: OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun removeChangeListener(listener: OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }


    /**
     * Turns one preference key into an Observable. Every subscription goes through the same lazily
     * built create() source, but create() runs its block once per subscriber, so each subscriber
     * gets its own listener, which is removed when that subscription is disposed.
     */
    abstract class SharedPreferenceObserver<T : Any>(
            val sharedPrefs: SharedPreferences,
            private val key: String,
            private val defValue: T
    ) : Observable<T>() {

        private val observable: Observable<T> by lazy {
            // The listener checks both the key and disposal, so changes to other keys and events
            // after dispose are ignored.
            Observable.create<T> { observer ->
                val preferenceChangeListener = OnSharedPreferenceChangeListener { _, changeKey ->
                    if (changeKey == key && !observer.isDisposed) {
                        observer.onNext(getValueFromPreferences(changeKey, defValue))
                    }
                }
                sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
                // Disposing the subscription runs this action, which unregisters exactly the
                // listener created for that subscriber.
                observer.setDisposable(Disposables.fromAction {
                    sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
                })
                // The current value is sent after the listener is registered, so a change made in
                // between is still delivered, possibly as a repeat of the same value.
                if (!observer.isDisposed) {
                    observer.onNext(getValueFromPreferences(key, defValue))
                }
            }
        }

        /**
         * Hands every subscriber to the shared create() source instead of emitting directly from
         * this class.
         */
        override fun subscribeActual(observer: Observer<in T>) {
            observable.subscribe(observer)
        }

        abstract fun getValueFromPreferences(key: String, defValue: T): T
    }

    class SharedPreferenceObserverBoolean(
            sharedPrefs: SharedPreferences,
            key: String,
            defValue: Boolean
    ) : SharedPreferenceObserver<Boolean>(sharedPrefs, key, defValue) {
        /**
         * Returns defValue when the key is absent, so the first emission is never empty.
         */
        override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
            return sharedPrefs.getBoolean(key, defValue)
        }
    }
}
