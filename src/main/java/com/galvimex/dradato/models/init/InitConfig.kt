/*
 * Holds the app's startup configuration, with each field bound to a JSON key through Gson's
 * @SerializedName, plus a few lookups over that data. Nested classes mirror nested JSON objects.
 * Most properties are nullable and have private setters, so outside code can read them but not
 * change them. Page availability runs from a menu resource id, through itemNameMap to a page key,
 * then into contentAvailability. Text values go through LocalizedString, which picks English or
 * French when it is read rather than when it is parsed.
 */
package com.galvimex.dradato.models.init

import androidx.annotation.IdRes
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.R
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils

/**
 * Init configuration parsed from JSON, with page availability lookups.
 */
class InitConfig {

    @SerializedName("url_strings")
    var urlStrings: UrlStrings? = null
        private set

    @SerializedName("cybelio_id")
    var cybelioId: LocalizedString? = null
        private set

    @SerializedName("cybelio_seat_id")
    var cybelioSeatId: LocalizedString? = null
        private set

    @SerializedName("infosys")
    var infosys: Infosys? = null
        private set

    /**
     * Stays false when the JSON has no show_QSM key, because the no-arg constructor runs this
     * initializer.
     */
    @SerializedName("show_QSM")
    var showQSM = false
        private set

    @SerializedName("gaming")
    var gaming: Gaming? = null
        private set

    @SerializedName("contact_info")
    var contactInfo: ContactInfo? = null
        private set

    @SerializedName("dates")
    var dates: Dates? = null
        private set

    @SerializedName("food_dates")
    var foodDates: Dates? = null
        private set

    /**
     * Null when the JSON lacks this key, so readers must supply their own fallback.
     */
    @SerializedName("match_center_refresh_interval")
    var matchCenterRefreshInterval: Int? = null
        private set

    @SerializedName("live_match_refresh_interval")
    var liveMatchRefreshInterval: Int? = null
        private set

    /**
     * Kept private so it is only read through isPageAvailable. Its keys are the page-name
     * constants in the companion object, such as "shop" or "tables".
     */
    @SerializedName("content_availability")
    private var contentAvailability: Map<String, Boolean>? = null

    @SerializedName("prismic")
    var prismic: Prismic? = null
        private set

    @SerializedName("atos")
    var atos: Atos? = null
        private set

    /**
     * The JSON key is "captag", not "fan", so a search by property name will not find the source
     * field.
     */
    @SerializedName("captag")
    var fan: FanConfig? = null
        private set

    @SerializedName("brightcove")
    var brightcove: Brighcove? = null
        private set

    @SerializedName("content_availability_extensions")
    var contentAvailabilityExtensions: ContentAvailabilityExtensions? = null
        private set

    @SerializedName("fft")
    var fft: FFT? = null
        private set

    @SerializedName("force_update")
    var forceUpdate: ForceUpdate? = null
        private set

    @SerializedName("advertising")
    var advertising: Advertising? = null
        private set

    @SerializedName("radio")
    var liveRadio: LiveRadio? = null
        private set

    /**
     * Reads the stored flag for the key, and treats both a missing map and a missing key as
     * available. Example: with {"shop": false}, "shop" gives false, "map" gives true, and any name
     * gives true when content_availability is absent.
     */
    fun isPageAvailable(pageName: String) = contentAvailability?.get(pageName) ?: true

    /**
     * Turns a menu resource id into a page key through itemNameMap. An id that is not in the map
     * still goes through the string overload with a fallback key instead of failing. A new menu
     * item therefore needs an entry in itemNameMap before its flag can be read under a real page
     * key.
     */
    fun isPageAvailable(@IdRes id: Int): Boolean {
        val pageId = itemNameMap[id] ?: ""
        return isPageAvailable(pageId)
    }

    /**
     * These wrappers go through the same string lookup, so a missing entry again means available.
     * isTableAvailable and isPageAvailable(R.id.id_menu_table) use the same "tables" key and
     * always agree.
     */
    fun isAgendaAvailable() = isPageAvailable(PAGE_AGENDA)

    fun isTableAvailable() = isPageAvailable(PAGE_TABLES)

    fun isRatingAvailable() = isPageAvailable(IN_APP_RATING)

    /**
     * Groups the app's localized links. Tickets and country flags are nested objects rather than
     * single strings.
     */
    class UrlStrings {
        @SerializedName("legal_terms")
        var legalTerms: LocalizedString? = null
            private set

        @SerializedName("gaming_terms")
        var gamingTerms: LocalizedString? = null
            private set

        @SerializedName("shop")
        var shop: LocalizedString? = null
            private set

        @SerializedName("tickets")
        var tickets: Tickets? = null
            private set

        @SerializedName("payment_terms")
        var paymentTerms: LocalizedString? = null
            private set

        @SerializedName("country_flags")
        var countryFlags: CountryFlags? = null
            private set

        @SerializedName("privacy_policy")
        var privacyPolicy: LocalizedString? = null
            private set
    }

    class Infosys {
        /**
         * Nullable Boolean, so a missing value (null) can be told apart from an explicit false.
         */
        @SerializedName("is_activated")
        var isActivated: Boolean? = null
            private set

        @SerializedName("year")
        var year: String? = null
            private set

        @SerializedName("url")
        var url: String? = null
            private set
    }

    class Gaming {
        @SerializedName("quiz")
        var quiz: GamingData? = null
            private set

        @SerializedName("bracket")
        var bracket: GamingData? = null
            private set

        @SerializedName("fantasy")
        var fantasy: GamingData? = null
            private set

        @SerializedName("menu_label")
        var menuLabel: LocalizedString? = null
            private set
    }

    /**
     * One shape shared by quiz, bracket and fantasy games: a plain key plus a URL that varies by
     * language.
     */
    class GamingData {
        @SerializedName("api_key")
        var apiKey: String? = null
            private set

        @SerializedName("url")
        var url: LocalizedString? = null
            private set
    }

    class Tickets {
        @SerializedName("buy_ticket")
        var buyTicket: LocalizedString? = null
            private set

        @SerializedName("my_orders")
        var myOrders: LocalizedString? = null
            private set
    }

    /**
     * Flag image locations for two country-code formats, each with a square and a rectangular
     * variant.
     */
    class CountryFlags {

        @SerializedName("iso_2")
        var iso2: Iso? = null
            private set

        @SerializedName("iso_3")
        var iso3: Iso? = null
            private set
    }

    class Iso {

        @SerializedName("square")
        var square: String? = null
            private set

        @SerializedName("rect")
        var rect: String? = null
            private set
    }

    class FanConfig {

        @SerializedName("key")
        var key: String? = null
            private set

        @SerializedName("event_id")
        var eventId: String? = null
            private set

        @SerializedName("password")
        var password: String? = null
            private set

        @SerializedName("checkin_url")
        var checkinUrl: String? = null
            private set

        @SerializedName("register_url")
        var registerUrl: String? = null
            private set
    }


    class LocalizedString {
        /**
         * Only English and French are stored; see localizedString for which one is picked.
         */
        @SerializedName("en")
        var en: String? = null
            private set

        @SerializedName("fr")
        var fr: String? = null
            private set

        /**
         * Any language other than AppUtils.EN_LANG falls back to the French text. A missing
         * translation comes back as an empty string.
         */
        val localizedString: String
            get() = if (AppUtils.getLang() == AppUtils.EN_LANG) {
                en ?: ""
            } else {
                fr ?: ""
            }
    }

    class Dates(
        @SerializedName("start_date")
        private val startDateString: String,
        @SerializedName("end_date")
        private val endDateString: String
    ) {

        /**
         * Both getters parse the raw string again on every call rather than caching it. The text
         * must follow the yyyy-MM-dd pattern. The same class serves both dates and foodDates.
         */
        fun getStartDate() = DateUtils.parseDate(startDateString, "yyyy-MM-dd")

        fun getEndDate() = DateUtils.parseDate(endDateString, "yyyy-MM-dd")
    }

    /**
     * Holds a single repository, read from application_repo, with its URL, access token and ref
     * id.
     */
    class Prismic {
        @SerializedName("application_repo")
        var application: Data? = null
            private set

        class Data {
            @SerializedName("url")
            var url: String? = null
                private set

            @SerializedName("access_token")
            var accessToken: String? = null
                private set

            @SerializedName("ref_id")
            var refId: String? = null
                private set
        }
    }

    class Atos {
        @SerializedName("url")
        var url: String? = null
            private set

        @SerializedName("scoring_url")
        var scoringUrl: String? = null
            private set

        @SerializedName("sharing")
        var sharingUrl: String? = null
            private set

        /**
         * Raw text, read only through getPrismicBackupPolicy.
         */
        @SerializedName("prismic_backup_policy")
        private var prismicBackupPolicyString: String? = null

        /**
         * Matches by exact string equality, so case matters. "always" gives ALWAYS and "enabled"
         * gives ENABLED, but "Always" or "ENABLED" fall through to NEVER. The string is mapped
         * again on every call.
         */
        fun getPrismicBackupPolicy(): PrismicBackupPolicy {
            return when (prismicBackupPolicyString) {
                PISMIC_POLICY_ALWAYS -> PrismicBackupPolicy.ALWAYS
                PISMIC_POLICY_ENABLED -> PrismicBackupPolicy.ENABLED
                else -> PrismicBackupPolicy.NEVER
            }
        }
    }

    /**
     * Each entry carries only a label to display. The on/off flags for pages live in
     * content_availability. The "fan_pass" key is read into rgFanExperienceBanner.
     */
    class ContentAvailabilityExtensions {

        @SerializedName("fan_pass")
        var rgFanExperienceBanner: Content? = null
            private set

        @SerializedName("tickets")
        var tickets: Content? = null
            private set

        @SerializedName("map")
        var map: Content? = null
            private set

        @SerializedName("calendar")
        var calendar: Content? = null
            private set

        @SerializedName("food")
        var food: Content? = null
            private set

        @SerializedName("gaming_bracket_game")
        var gamingBracketGame: Content? = null
            private set

        @SerializedName("gaming_fantasy_game")
        var gamingFantasyGame: Content? = null
            private set

        @SerializedName("gaming_quiz_game")
        var gamingQuizGame: Content? = null
            private set

        @SerializedName("ticket_details")
        var ticketDetails: Content? = null
            private set

        class Content {
            @SerializedName("availability_label")
            var availabilityLabel: LocalizedString? = null
                private set
        }
    }

    /**
     * Video player credentials. Note that the client id key is camelCase ("clientId"), unlike the
     * snake_case keys elsewhere.
     */
    class Brighcove {
        @SerializedName("account_id")
        var accountId: String? = null
            private set

        @SerializedName("policy_key")
        var policyKey: String? = null
            private set

        @SerializedName("clientId")
        var clientId: String? = null
            private set
    }

    /**
     * The login block defaults to null when it is not supplied to the constructor.
     */
    data class FFT(
        @SerializedName("login")
        val login: Login? = null
    )

    /**
     * Only the Android block is read. Versions are kept as raw strings, and this class does no
     * version comparison.
     */
    data class ForceUpdate(
        @SerializedName("android")
        val android: PlatformForceUpdate?
    ) {
        data class PlatformForceUpdate(
            @SerializedName("current_version")
            val currentVersion: String?,
            @SerializedName("min_version")
            val minVersion: String?,
            @SerializedName("update_url")
            val updateUrl: String?,
            @SerializedName("message")
            val message: LocalizedString?
        )
    }

    class Login {
        @SerializedName("secret_questions")
        var questions: List<Question>? = null
            private set

        class Question {
            /**
             * Stays -1 when the JSON has no id, which marks a question without an identifier.
             */
            @SerializedName("id")
            var id: Int = -1
                private set

            /**
             * Maps a language code to the question text in that language.
             */
            @SerializedName("question")
            private var questions: Map<String, String>? = null
            /**
             * Returns the text for the current AppUtils.getLang() code. Unlike LocalizedString,
             * there is no French fallback. Example: with {"fr": "...", "en": "..."}, "en" gives
             * the English text, but a code missing from the map gives "". A missing map also gives
             * "".
             */
            override fun toString(): String {
                // Copied into a local val because the property is a var, so the null check can
                // smart-cast it.
                val langQuestion = questions
                if (langQuestion != null) {
                    return langQuestion[AppUtils.getLang()] ?: ""
                }
                return ""
            }
        }
    }

    /**
     * Ad placements read from "placementGoogleAd". Each PlacementInfo reads its "android" key as a
     * LocalizedString, so a placement id can differ between English and French.
     */
    data class Advertising(
        @SerializedName("placementGoogleAd")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("interstitial")
            val interstitial: PlacementInfo?,
            @SerializedName("banner")
            val banner: PlacementInfo?,
            @SerializedName("gaming_banner")
            val gamingBanner: PlacementInfo?,
        )

        data class PlacementInfo(
            @SerializedName("android")
            val placementId: LocalizedString?
        )
    }

    /**
     * The message is plain text, while the stream URL under new_url is localized. The message flag
     * and the message come from keys prefixed radio_fr.
     */
    class LiveRadio(
        @SerializedName("is_activated")
        val isActivated: Boolean = false,
        @SerializedName("radio_fr_message_display")
        val isMessageDisplay: Boolean = false,
        @SerializedName("radio_fr_message")
        val message: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("new_url")
        val newUrl: LocalizedString?
    )

    /**
     * Map view settings: a latitude/longitude position and a zoom level. The numeric fields start
     * at zero when their keys are missing.
     */
    class InteractiveMap {
        @SerializedName("position")
        var position: Position? = null
            private set
        @SerializedName("zoom")
        var zoom: Float = 0F
            private set

        inner class Position {
            @SerializedName("latitude")
            var latitude: Double = 0.0
                private set
            @SerializedName("longitude")
            var longitude: Double = 0.0
                private set
        }
    }

    /**
     * English and default emails are separate fields rather than a LocalizedString, so callers
     * choose between email and emailEn themselves.
     */
    class ContactInfo {
        @SerializedName("email")
        var email: String? = null
            private set

        @SerializedName("email_en")
        var emailEn: String? = null
            private set

        @SerializedName("mobile_number")
        var mobileNumber: String? = null
            private set

        @SerializedName("twitter_id")
        var twitterId: String? = null
            private set

        @SerializedName("twitter_profile_name")
        var twitterProfileName: String? = null
            private set

        @SerializedName("my_opinion_dislike_email")
        var myOpinionDislikeEmail: String? = null
            private set
    }

    companion object {
        // page keys used in content_availability
        const val PAGE_MATCHES = "matches"
        /**
         * The string values, not the constant names, are what gets matched against
         * content_availability keys, and several differ from their names. PAGE_SCHEDULE reads
         * "program", PAGE_FOOD reads "fooding", and PAGE_GAMING reads "fantasy_game" while
         * PAGE_FANTASY_GAME reads "gaming_fantasy_game". Changing a value changes which JSON key
         * is read.
         */
        const val PAGE_SCHEDULE = "program"
        const val PAGE_AGENDA = "agenda"
        const val PAGE_MAP = "map"
        const val PAGE_PROFILE = "profile"
        const val PAGE_NOTIFICATIONS = "notifications"
        const val PAGE_FAVORITES = "favorites"
        const val PAGE_SHOP = "shop"
        const val PAGE_HELP_AND_SUPPORT = "help_and_support"
        const val PAGE_YOUR_OPINION = "your_opinion"
        const val IN_APP_RATING = "in_app_rating"
        const val PAGE_GAMING = "fantasy_game"
        const val PAGE_BRACKET_GAME = "gaming_bracket"
        const val PAGE_FANTASY_GAME = "gaming_fantasy_game"
        const val PAGE_QUIZ_GAME = "gaming_quiz"
        const val PAGE_TABLES = "tables"
        const val PAGE_FOOD = "fooding"
        const val PAGE_PLAYERS = "players"
        const val PAGE_FUN_PASS = "fan_pass"
        const val PAGE_FUN_PASS_VISIBLE = "fan_pass_visible"
        const val PAGE_TICKETING_MENU = "ticketing_menu"
        const val PAGE_TICKETING_INSTADIA = "ticketing_instadia"
        const val XITI_DEBUGGER = "xiti_debugger"

        /**
         * Compared as exact, lowercase strings in Atos.getPrismicBackupPolicy.
         */
        private const val PISMIC_POLICY_NEVER = "never"
        private const val PISMIC_POLICY_ALWAYS = "always"
        private const val PISMIC_POLICY_ENABLED = "enabled"

        /**
         * The menu-id to page-key table used by isPageAvailable(Int). Its eleven entries live in
         * the companion object and are shared by every InitConfig. Ids not listed here take the
         * fallback path, so check this table when adding or renaming menu items.
         */
        private val itemNameMap = mapOf(
            Pair(R.id.id_menu_profile, PAGE_PROFILE),
            Pair(R.id.id_menu_notification, PAGE_NOTIFICATIONS),
            Pair(R.id.id_menu_favorites, PAGE_FAVORITES),
            Pair(R.id.id_menu_help_and_support, PAGE_HELP_AND_SUPPORT),
            Pair(R.id.id_menu_shop, PAGE_SHOP),
            Pair(R.id.id_menu_ticketing, PAGE_TICKETING_MENU),
            Pair(R.id.id_menu_your_opinion, PAGE_YOUR_OPINION),
            Pair(R.id.id_menu_matches, PAGE_MATCHES),
            Pair(R.id.id_menu_players, PAGE_PLAYERS),
            Pair(R.id.id_menu_table, PAGE_TABLES),
            Pair(R.id.id_menu_schedule, PAGE_SCHEDULE)
        )
    }

    /**
     * Prismic backup policy from [Atos]; unknown or missing values map to [PrismicBackupPolicy.NEVER].
     */
    enum class PrismicBackupPolicy {
        NEVER,
        ALWAYS,
        ENABLED
    }
}
