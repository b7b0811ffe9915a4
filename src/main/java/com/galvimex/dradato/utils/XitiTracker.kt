/*
 * Wraps the AT Internet Tracker library in one object that the rest of the app calls to send page
 * views, click and exit gestures, and video events. init must run first. It stores the application
 * context, builds the tracker from resource-backed configuration, attaches device parameters and
 * sets the visitor identity. Until then the hit methods send nothing, because tracker is null, and
 * trackingDisable fails on the uninitialised context. Page views run through an RxJava Single on
 * the io scheduler, while clicks and video events are sent on the calling thread.
 */
package com.galvimex.dradato.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.CustomVar
import com.atinternet.tracker.Debugger
import com.atinternet.tracker.RichMedia
import com.atinternet.tracker.Tracker
import com.atinternet.tracker.Video
import com.galvimex.dradato.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

object XitiTracker {

    /**
     * Stays null until init runs. Every hit method checks it and skips sending while it is null.
     */
    var tracker: Tracker? = null
    /**
     * Video that hitBrightcoveAction is currently reporting on. Only one is held at a time: it is
     * created on the first action and cleared on Stop.
     */
    private var video: Video? = null
    /**
     * Passed to sendPlay as its refresh duration argument for every play event.
     */
    private const val PLAY_REFRESH_DURATION = 40
    /**
     * Codes for the level2 argument of the hit methods. hitBrightcoveAction always uses
     * OUTSTADIA_LEVEL2 for videos.
     */
    val OUTSTADIA_LEVEL2 = 1
    val INSTADIA_LEVEL2 = 2
    val MENU_LEVEL2 = 3

    /**
     * Application context saved by init. It is lateinit, so trackingDisable throws if it is called
     * before init.
     */
    private lateinit var context: Context

    /**
     * Templates with one to three %s slots for building page names. For example, formatting
     * PAGE_PARAMS2 with "Results" and "Live" gives "<Results>_<Live>".
     */
    val PAGE_PARAMS1 = "<%s>"
    val PAGE_PARAMS2 = "<%s>_<%s>"
    val PAGE_PARAMS3 = "<%s>_<%s>_<%s>"

    val PAGE_OUTSTADIA_LIVE = "Live"
    val PAGE_OUTSTADIA_ARTICLES = "Articles"
    val PAGE_OUTSTADIA_VIDEOS = "Videos"
    val PAGE_OUTSTADIA_PHOTOS = "Photos"
    val PAGE_OUTSTADIA_PHOTOS_DETAILS = "Details"
    val PAGE_OUTSTADIA_PLAYERS_DETAILS_ACTUALITY = "Actuality"

    val PAGE_INSTADIA_NEWS = "News"
    val PAGE_RESULTS = "Results"
    val PAGE_LIVE = "Live"
    val PAGE_UPCOMING = "Upcoming"
    val PAGE_TICKETS = "Tickets"
    val PAGE_MENU_FULL = "Full"
    val PAGE_MENU_NO_DESSERT = "No_Dessert"
    val PAGE_PAYMENT = "Paiement"
    val PAGE_FAQ = "FAQ"
    val PAGE_SHOP = "Shop"
    val PAGE_TICKETING = "Ticketing"
    val PAGE_FANTASY = "Fantasy"
    val PAGE_NOTIFICATIONS = "Notifications"
    val PAGE_LOGIN = "Log_In"
    val PAGE_YOUR_OPINION = "Your_Opinion"
    val PAGE_INSTADIA_HOME = "Home"
    val PAGE_MORE = "more"
    val PAGE_GAMING_ZONE = "RG_Gaming_Zone"

    val CHAPTER_FOOD = "Repas"
    val CHAPTER_SELECT_MENU = "Selection_Menu"
    val CHAPTER_SELECT_FORMULA = "Selection_Formule"
    val CHAPTER_SELECT_MENU_CONTENT = "Selection_Contenu_Menu"
    val CHAPTER_FOOD_DETAILS = "Details_Plat"
    val CHAPTER_SELECT_EXTRA = "Selection_Extra"
    val CHAPTER_SELECT_DATE = "Selection_Date"
    val CHAPTER_BASKET = "Panier"
    val CHAPTER_PAYMENT = "Paiement"
    val CHAPTER_ARTICLES = "Articles"
    val CHAPTER_PLAYERS = "Players"
    val CHAPTER_FAVORITES = "Favorites"
    val CHAPTER_MEN = "Men"
    val CHAPTER_LADIES = "Ladies"
    val CHAPTER_PHOTOS = "Photos"
    val CHAPTER_VIDEOS = "Videos"
    val CHAPTER_TITLES = "Titles"
    val CHAPTER_DETAILS = "Details"
    val CHAPTER_MATCHES = "Matches"
    val CHAPTER_RESULTS = "Results"
    val CHAPTER_UPCOMING = "Upcoming"
    val CHAPTER_LIVE = "Live"
    val CHAPTER_NEWS = "News"
    val CHAPTER_TABLE = "Table"
    val CHAPTER_SCHEDULE = "Programme"
    val CHAPTER_AGENDA = "Agenda"
    val CHAPTER_AGENDA_DETAILS = "Details"
    val CHAPTER_MY_AGENDA = "My_Agenda"
    val CHAPTER_TICKETS = "Tickets"
    val CHAPTER_INTERACTIVE_MAP = "Interactive map"
    val CHAPTER_MY_ACCOUNT = "My_Account"
    val CHAPTER_CATEGORY = "Category"
    val CHAPTER_POI = "Poi"
    val CHAPTER_PLAYER = "Player"
    val CHAPTER_GALLERY = "Gallery"

    val FAVORITE = "favorite"
    val NOT_FAVORITE = "not_favorite"
    val ASSIGNED = "assigned"
    val NOT_ASSIGNED = "not_assigned"

    // Click
    val CLICK_TICKET_GO_TO_MY_PLACE = "go_to_my_place"
    val CLICK_TICKET_EDIT_INFO = "edit_info"
    val CLICK_TICKET_SEND = "send"
    val CLICK_TICKET_RESELL = "resell_my_ticket"
    val CLICK_FILTER_TABLES = "tables"
    val CLICK_FILTER_PLAYERS = "players"
    val CLICK_FILTER_DAYS = "days"
    val CLICK_ADD_TO_FAVORITE = "Add"
    val CLICK_REMOVE_FROM_FAVORITE = "Remove"
    val CLICK_SIGN_OUT = "sign_out"
    val CLICK_FOOD_ORDER_DETAILS = "order_completed"
    val CLICK_TICKETING = "ticketing"
    val CLICK_FANTASY = "fantasy"
    val CLICK_SHOPPING = "shopping"
    val CLICK_YOUR_OPINION = "your_opinion"
    val CLICK_RADIO = "Radio"
    val CLICK_DIRECT = "Direct"
    val CLICK_FUN_EXPERIENCE = "rg_fan_experience"
    val CLICK_ADD_FAVORITE = "favoris"
    val CLICK_DELETE_FAVORITE = "decocher_favoris"
    val CLICK_FANTASY_GAME = "rg_fantasy_game"
    val CLICK_QUIZ_GAME = "rg_quiz"
    val CLICK_BRACKET_GAME = "rg_bracket"
    val CLICK_GAMING = "rg_gaming_zone"
    val CLICK_JOUER = "jouer"

    // Custom Params
    private const val OS_VERSION = "os_version"
    private const val DEVICE_MODEL = "device_model"
    private const val DEVICE_CONSTRUCTOR = "device_constructor"
    private const val UUID = "uuid"
    private const val EVENT_LANGUAGE = "langue"

    /**
     * Formats a time as eight digits, year then month then day, with no separators, using the app
     * locale.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyyMMdd", AppUtils.locale)

    /**
     * English gives 1 and French gives 2. Any other language falls back to 1, the same as English.
     */
    fun getLangCode() =
        when (AppUtils.getLang()) {
            AppUtils.EN_LANG -> 1
            AppUtils.FR_LANG -> 2
            else -> 1
        }

    /**
     * Built once, when the object is first initialised, so it keeps the language code from that
     * moment. hitPage, hitClick and hitExitClick all attach this same map.
     */
    val langMap: Map<String, Any> = hashMapOf("lang" to getLangCode())

    fun init(context: Context) {
        this.context = context.applicationContext

        // ANDROID_ID is a per-device identifier that is sent as the uuid custom parameter. The
        // annotation silences the lint warning about reading hardware IDs.
        @SuppressLint("HardwareIds")
        val uuid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        val config = HashMap<String, Any>()
        // Each setting is read from resources under the key the library expects, so site, domain
        // and session values change there rather than here.
        config["log"] = context.resources.getString(R.string.log)
        config["logSSL"] = context.resources.getString(R.string.log_ssl)
        config["domain"] = context.resources.getString(R.string.domain)
        config["pixelPath"] = context.resources.getString(R.string.pixel_path)
        config["site"] = context.resources.getString(R.string.site)
        config["secure"] = context.resources.getBoolean(R.bool.secure)
        config["identifier"] = context.getString(R.string.identifier)
        config["enableCrashDetection"] = context.resources.getBoolean(R.bool.enable_crash_detection)
        config["plugins"] = context.resources.getString(R.string.plugins)
        config["storage"] = context.resources.getString(R.string.storage)
        config["hashUserId"] = context.resources.getBoolean(R.bool.hash_user_id)
        config["persistIdentifiedVisitor"] =
            context.resources.getBoolean(R.bool.persist_identified_visitor)
        config["campaignLastPersistence"] =
            context.resources.getBoolean(R.bool.campaign_last_persistence)
        config["campaignLifetime"] = context.resources.getInteger(R.integer.campaign_lifetime)
        config["sessionBackgroundDuration"] =
            context.resources.getInteger(R.integer.session_background_duration)

        // Device details, attached at tracker level rather than per screen or gesture.
        val params = HashMap<String, Any>()
        params[OS_VERSION] = getAndroidVersion()
        params[DEVICE_MODEL] = Build.MODEL
        params[DEVICE_CONSTRUCTOR] = Build.MANUFACTURER
        params[UUID] = uuid
        // Uses the device configuration locale, which can differ from the app language that
        // getLangCode reads through AppUtils.getLang.
        params[EVENT_LANGUAGE] = this.context.resources.configuration.locale.language

        // The tracker must exist before custom objects and the visitor identity can be set on it,
        // so this order is required.
        tracker = Tracker(this.context, config)
        tracker?.CustomObjects()?.add(params)

        identifyVisitor()
    }

    /**
     * A logged-in user is identified by idCrm with category 1. Otherwise the identity is set to
     * null with category 2. Call this again after the login state changes so that later hits carry
     * the right identity.
     */
    fun identifyVisitor() {
        if (LoginManager.isLoggedIn) {
            tracker?.IdentifiedVisitor()?.set(LoginManager.getUser()?.idCrm, 1)
        } else {
            tracker?.IdentifiedVisitor()?.set(null, 2)
        }

        Log.i("XITI", "identifyVisitor: isLoggedIn=${LoginManager.isLoggedIn}")
    }

    /**
     * Passes the current tracker, so call it after init; before init it receives null.
     */
    fun initDebugger(context: Context) {
        Debugger.create(context, tracker)
    }

    fun removeDebugger() {
        Debugger.remove()
    }

    /**
     * The library calls run inside a Single on the io scheduler, so they leave the caller's
     * thread. Any exception they throw reaches the error callback and is logged rather than
     * rethrown. An empty page name or a missing tracker sends nothing, yet still logs success.
     * Custom var slot 1 carries the current language code as text, for example "2" for French,
     * alongside langMap.
     */
    fun hitPage(
        page: String,
        level2: Int,
        chapter1: String? = null,
        chapter2: String? = null,
        chapter3: String? = null
    ) {
        Single.fromCallable {
            if (page.isNotEmpty() && tracker != null) {
                val screen = tracker?.Screens()?.add(page)
                screen?.CustomVars()?.add(1, getLangCode().toString(), CustomVar.CustomVarType.App)
                screen?.CustomObjects()?.add(langMap)
                screen?.setLevel2(level2)?.setChapter1(chapter1)?.setChapter2(chapter2)
                    ?.setChapter3(chapter3)
                screen?.sendView()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.i("XITI", "hitPage:$chapter1::$chapter2::$chapter3::$page")
            }, {
                Log.i("XITI", "hitPage Error:$it")
            })
    }

    /**
     * Runs on the calling thread. Only Play, Pause and Stop are sent; any other action returns
     * before logging. While a video is cached, the name, chapter and duration arguments are
     * ignored. Stop drops the cached video, so the next call builds a new one from its own
     * arguments.
     */
    fun hitBrightcoveAction(name: String, action: RichMedia.Action, duration: Int, chapter: String) {
        if (name.isNotEmpty() && tracker != null) {
            if (video == null) {
                video = tracker?.Players()?.add()?.Videos()?.add(name, chapter, duration)
                video?.setLevel2(OUTSTADIA_LEVEL2)
            }

            when (action) {
                RichMedia.Action.Play -> video?.sendPlay(PLAY_REFRESH_DURATION)
                RichMedia.Action.Pause -> video?.sendPause()
                RichMedia.Action.Stop -> {
                    video?.sendStop()
                    video = null
                }
                else -> return
            }

            Log.i("XITI", "hitBrightcoveAction:$name action:${action.stringValue()}")
        }
    }

    /**
     * Sends a navigation gesture synchronously on the caller's thread. A RuntimeException from the
     * library is caught and logged, so a failed hit does not escape into the click handler.
     */
    fun hitClick(
        page: String,
        level2: Int,
        chapter1: String? = null,
        chapter2: String? = null,
        chapter3: String? = null
    ) {
        try {
            if (page.isNotEmpty() && tracker != null) {
                val gesture = tracker?.Gestures()?.add(page)
                gesture?.CustomObjects()?.add(langMap)
                gesture?.setLevel2(level2)?.setChapter1(chapter1)?.setChapter2(chapter2)
                    ?.setChapter3(chapter3)
                gesture?.sendNavigation()
                Log.i("XITI", "hitClick:$page")
            }
        } catch (error: RuntimeException) {
            Log.i("XITI", "hitClick:$page Error:$error")
        }
    }

    /**
     * Same steps as hitClick, except the gesture is sent with sendExit instead of sendNavigation.
     */
    fun hitExitClick(
        page: String,
        level2: Int,
        chapter1: String? = null,
        chapter2: String? = null,
        chapter3: String? = null
    ) {
        try {
            if (page.isNotEmpty() && tracker != null) {
                val gesture = tracker?.Gestures()?.add(page)
                gesture?.CustomObjects()?.add(langMap)
                gesture?.setLevel2(level2)?.setChapter1(chapter1)?.setChapter2(chapter2)
                    ?.setChapter3(chapter3)
                gesture?.sendExit()
                Log.i("XITI", "hitExitClick:$page")
            }
        } catch (error: RuntimeException) {
            Log.i("XITI", "hitExitClick:$page Error:$error")
        }
    }

    /**
     * For example, SDK 33 with release "13" gives "Android SDK: 33 (13)".
     */
    private fun getAndroidVersion() =
        "Android SDK: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})"

    /**
     * Passing true opts out of tracking through the library, and false opts back in. Requires init
     * to have set context first.
     */
    fun trackingDisable(value: Boolean) {
        ATInternet.optOut(context, value)
    }

    /**
     * date is in epoch milliseconds, as Date expects. All calls share the single DATE_FORMAT
     * instance.
     */
    fun formatDate(date: Long): String = DATE_FORMAT.format(Date(date))
}
