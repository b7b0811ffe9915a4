/*
 * Holds the app's startup configuration as a tree of data classes that Gson fills from JSON, with
 * each property bound to its JSON key by SerializedName. Every property is nullable or has a
 * default, so an absent key leaves null, false or an empty list in place. Callers read this data
 * through three helpers. isContentAvailable looks up feature flags, the Dates getters turn stored
 * date text into epoch millis, and LocalizedString.localize picks the English or French text for
 * the current language. Nested classes only carry data, except Season, which can also be
 * serialized.
 */
package app.config2

import analytics.DateUtils
import analytics.LocaleUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Root of the tree. The refresh intervals are plain numbers with no unit conversion here, and
 * showQSM is the only top-level field that is not nullable.
 */
data class InitConfig(
    @SerializedName("advertising") val advertising: Advertising? = null,
    @SerializedName("news") val news: News? = null,
    @SerializedName("account") val account: Account? = null,
    @SerializedName("atos") val atos: Atos? = null,
    @SerializedName("brightcove") val brightcove: Brighcove? = null,
    @SerializedName("contact_info") val contactInfo: ContactInfo? = null,
    @SerializedName("content_availability") val contentAvailability: Map<String, Boolean>? = null,
    @SerializedName("content_availability_extensions") val contentAvailabilityExtensions: ContentAvailabilityExtensions? = null,
    @SerializedName("cybelio_id") val cybelioId: LocalizedString? = null,
    @SerializedName("cybelio_seat_id") val cybelioSeatId: LocalizedString? = null,
    @SerializedName("dates") val dates: Dates? = null,
    @SerializedName("food_dates") val foodDates: Dates? = null,
    @SerializedName("live_match_refresh_interval") val liveMatchRefreshInterval: Int? = null,
    @SerializedName("match_center_refresh_interval") val matchCenterRefreshInterval: Int? = null,
    @SerializedName("schedule_refresh_interval") val scheduleRefreshInterval: Int? = null,
    @SerializedName("tickets_list_refresh_interval") val ticketsListRefreshIntervalInSeconds: Long? = null,
    @SerializedName("show_QSM") val showQSM: Boolean = false,
    @SerializedName("url_strings") val urlStrings: UrlStrings? = null,
    @SerializedName("radio") val liveRadio: LiveRadio? = null,
    @SerializedName("infosys") val infosys: Infosys? = null,
    @SerializedName("force_update") val forceUpdate: ForceUpdate? = null,
    @SerializedName("gaming") val gaming: Gaming? = null,
    @SerializedName("podcasts") val podcasts: Podcasts? = null,
    @SerializedName("voucher") val voucher: Voucher? = null,
) {
    // Returns true only when the flag map exists and holds true for the key. For the map
    // {"tickets": true}, the key "tickets" gives true, while "gaming", null or a stored false all
    // give false.
    fun isContentAvailable(key: String?): Boolean {
        if (contentAvailability == null) return false
        // A lookup with an absent or null key yields null, which the elvis turns into false. A
        // missing flag therefore always reads as unavailable.
        val contentAvailable = contentAvailability[key] ?: false
        return contentAvailable
    }

    // Only an Android section is mapped. Its properties are var, so a parsed instance can be
    // changed afterwards.
    data class ForceUpdate(
        @SerializedName("android") var android: PlatformForceUpdate? = null,
    ) {
        /**
         * The version values are kept as raw strings. Nothing here parses or compares them.
         */
        data class PlatformForceUpdate(
            @SerializedName("current_version_new") var currentVersion: String? = null,
            @SerializedName("min_version_new") var minVersion: String? = null,
            @SerializedName("update_url") var updateUrl: String? = null,
            @SerializedName("message") var message: LocalizedString? = null,
        )
    }

    // Both flags default to false, so radio stays off and no message is shown unless the JSON sets
    // them. newUrl is localized, but message is a single plain string.
    data class LiveRadio(
        @SerializedName("is_activated") var isActivated: Boolean = false,
        @SerializedName("new_url") var newUrl: LocalizedString? = null,
        @SerializedName("radio_fr_message_display") var isMessageDisplay: Boolean = false,
        @SerializedName("radio_fr_message") var message: String? = null,
    )

    // Authentication and API endpoint settings are kept as raw strings. None of them is checked or
    // combined here.
    data class Account(
        @SerializedName("auth_fft_base_url") var authBaseUrl: String? = null,
        @SerializedName("auth_fft_path") var authPath: String? = null,
        @SerializedName("base_url") var baseUrl: String? = null,
        @SerializedName("apim_host") var apimHost: String? = null,
        @SerializedName("apim_domain") var apimDomain: String? = null,
        @SerializedName("client_id") var clientId: String? = null,
        @SerializedName("scope") var scope: String? = null,
        @SerializedName("code_challenge_method") var codeChallengeMethod: String? = null,
        @SerializedName("response_type") var responseType: String? = null,
        @SerializedName("grant_type_authorization") var grantTypeAuthorization: String? = null,
        @SerializedName("grant_type_refresh_token") var grantTypeRefreshToken: String? = null,
    )


    // Reaches the interstitial placement through two nested levels. The JSON key "android" feeds
    // placementId, which holds a separate value for each language.
    data class Advertising(
        @SerializedName("placementGoogleAd") var placement: Placement? = null,
    ) {
        data class Placement(
            @SerializedName("interstitial") var interstitial: PlacementInfo? = null,
        ) {
            data class PlacementInfo(
                @SerializedName("android") var placementId: LocalizedString? = null,
            )
        }
    }

    // Three URLs given as plain strings, not per language.
    data class Atos(
        @SerializedName("url") val url: String? = null,
        @SerializedName("scoring_url") val scoringUrl: String? = null,
        @SerializedName("sharing") val sharingUrl: String? = null,
    )

    // Both voucher kinds share the VoucherType shape. The property twinGuestTowers reads the key
    // twin_guest_towels.
    data class Voucher(
        @SerializedName("twin_guest_towels") var twinGuestTowers: VoucherType? = null,
        @SerializedName("gift") var gift: VoucherType? = null,
    )

    // The call-to-action text and the explanation are localized. ctaMapFilter is one string shared
    // by all languages.
    data class VoucherType(
        @SerializedName("cta_text") var ctaText: LocalizedString? = null,
        @SerializedName("cta_map_filter") var ctaMapFilter: String? = null,
        @SerializedName("explanation") var explanation: VoucherTypeExplanation? = null,
    )

    data class VoucherTypeExplanation(
        @SerializedName("title") var title: LocalizedString? = null,
        @SerializedName("message") var message: LocalizedString? = null,
    )

    // Account id and policy key as plain strings, with no check that either is present.
    data class Brighcove(
        @SerializedName("account_id") val accountId: String? = null,
        @SerializedName("policy_key") val policyKey: String? = null,
    )

    // Contact details as plain strings. The English email has its own key instead of using
    // LocalizedString.
    data class ContactInfo(
        @SerializedName("email") val email: String? = null,
        @SerializedName("email_en") val emailEn: String? = null,
        @SerializedName("mobile_number") val mobileNumber: String? = null,
        @SerializedName("twitter_id") val twitterId: String? = null,
        @SerializedName("twitter_profile_name") val twitterProfileName: String? = null,
        @SerializedName("my_opinion_dislike_email") val myOpinionDislikeEmail: String? = null,
    )

    data class News(
        @SerializedName("live_article_label") val liveArticleLabel: LocalizedString? = null
    )

    // Adds per-feature title and label text next to the boolean map that isContentAvailable reads.
    // storiesAlias is one localized string, not a Content pair.
    data class ContentAvailabilityExtensions(
        @SerializedName("tickets") val tickets: Content? = null,
        @SerializedName("fantasy_game") val fantasyGame: Content? = null,
        @SerializedName("gaming_fantasy_game") val gamingFantasyGame: Content? = null,
        @SerializedName("stories_alias") val storiesAlias: LocalizedString? = null,
        @SerializedName("your_opinion") val yourOpinion: Content? = null,
    ) {
        data class Content(
            @SerializedName("availability_title") val availabilityTitle: LocalizedString? = null,
            @SerializedName("availability_label") val availabilityLabel: LocalizedString? = null,
        )
    }

    // Keeps the raw date text private, so callers only get parsed millis through the getters.
    data class Dates(
        @SerializedName("start_date") private var startDateString: String? = null,
        @SerializedName("end_date") private var endDateString: String? = null
    ) {
        /**
         * Parses again on each access with the yyyy-MM-dd pattern, and nothing is cached. What an
         * absent or badly formed string yields depends on DateUtils.
         */
        val startDate: Long get() {
            return DateUtils.parseDateToMillis(startDateString, "yyyy-MM-dd")
        }

        /**
         * Same parsing as startDate, applied to the end date string.
         */
        val endDate: Long get() {
            return DateUtils.parseDateToMillis(endDateString, "yyyy-MM-dd")
        }
    }

    // English and French text pair used for most user-facing strings in this tree.
    data class LocalizedString(
        @SerializedName("en") val en: String? = null,
        @SerializedName("fr") val fr: String? = null
    ) {
        /**
         * When the current language equals the default, only en is read. A missing en gives an
         * empty string and never falls back to fr.
         */
        fun localize(): String {
            // Any language other than the default gets the French text. A missing value comes back
            // as an empty string.
            return if (LocaleUtils.getCurrentLanguage() == LocaleUtils.defaultLanguage) en ?: "" else fr ?: ""
        }
    }

    // A nullable Boolean, so an absent key can be told apart from an explicit false.
    data class Tickets(@SerializedName("is_screenshot_allowed") val screenshotAllowed: Boolean? = null)

    data class CountryFlags(@SerializedName("base_url") val baseUrl: String? = null)

    // Groups links. The flag base URL and ticket settings are plain, and the legal and info links
    // are localized.
    data class UrlStrings(
        @SerializedName("country_flags") val countryFlags: CountryFlags? = null,
        @SerializedName("tickets") val tickets: Tickets? = null,
        @SerializedName("legal_terms") val legalTerms: LocalizedString? = null,
        @SerializedName("accessibility") val accessibility: LocalizedString? = null,
        @SerializedName("payment_terms") val paymentTerms: LocalizedString? = null,
        @SerializedName("practical_info_app") val practicalInfoApp: LocalizedString? = null,
        @SerializedName("privacy_policy") val privacyPolicy: LocalizedString? = null
    )

    // year is kept as a string, not a number.
    data class Infosys(
        @SerializedName("url") val url: String? = null,
        @SerializedName("year") val year: String? = null,
        @SerializedName("match_id_prefix") val matchIdPrefix: String? = null
    )

    // Fantasy and mini games share GamingData, while fastory has its own pair of strings.
    data class Gaming(
        @SerializedName("fantasy") val fantasy: GamingData? = null,
        @SerializedName("mini_games") val miniGames: GamingData? = null,
        @SerializedName("fastory") val fastory: Fastory? = null,
    )

    data class GamingData(
        @SerializedName("api_key") val apiKey: String? = null,
    )

    // key and vector are passed through as unparsed strings.
    data class Fastory(
        @SerializedName("key") val key: String? = null,
        @SerializedName("vector") val vector: String? = null,
    )

    // Localized base URL and link, plus season lists given per language.
    data class Podcasts(
        @SerializedName("base_url") val baseUrl: LocalizedString? = null,
        @SerializedName("seasons") val seasons: Seasons? = null,
        @SerializedName("link") val link: LocalizedString? = null,
    ) {
        // Season lists are split by language key instead of using LocalizedString, so callers
        // choose the list themselves.
        data class Seasons(
            @SerializedName("en") val enSeasons: List<Season>? = null,
            @SerializedName("fr") val frSeasons: List<Season>? = null,
        ) {
            /**
             * The only class here that implements java.io.Serializable, so a Season can be passed
             * wherever Serializable is required.
             */
            data class Season(
                @SerializedName("id") val id: Int? = null,
                @SerializedName("title") val title: String? = null,
            ) : Serializable
        }
    }
}
