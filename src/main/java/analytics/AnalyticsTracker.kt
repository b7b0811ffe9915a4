/*
 * Sends the app's analytics: page views, clicks and video playback events. Every click funnels
 * into hitClick, which turns a page name, a site level and up to three chapters into properties
 * and dispatches one DidomiEvent through xitiSdk. The many track helpers only fix those arguments.
 * Page views run PageViewTask on the io scheduler. Video actions share one MediaSession across
 * calls; it is built by the first action with content and dropped by STOP, so a clip's actions
 * reach the same session. identifyVisitor copies the AccountStore login state into xitiSdk's user.
 */
package analytics

import analytics.LocaleUtils.getCurrentLanguage
import analytics.LocaleUtils.defaultLanguage
import analytics2.DidomiEvent
import analytics2.PropertyKey
import analytics2.checkParameter
import android.content.Context
import android.util.Log
import android.util.SparseLongArray
import io.piano.android.analytics.model.User
import java.util.Collections
import java.util.UUID
import app.ticket.TicketStatus
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import tracking.AnalyticsSdk
import tracking.MediaSession
import tracking.SiteLevelFormatter

class AnalyticsTracker(private val context: Context,
                       private val userSession: AccountStore) {

    /**
     * Stays null until assigned from outside; while it is null, hitClick and identifyVisitor send
     * nothing to the SDK but still log. The video path never reads it and uses
     * AnalyticsSdk.instance instead.
     */
    var xitiSdk: AnalyticsSdk? = null

    /**
     * Held across calls so that PAUSE, RESUME and STOP reach the session an earlier action opened;
     * only STOP sets it back to null.
     */
    private var mediaSession: MediaSession? = null

    fun trackVideoAction(content: String, action: VideoAction, videoDuration: Long, videoTheme: String, position: Int) {

        // Empty content ignores the call entirely, with no session change and no log.
        if (content.isNotEmpty()) {
            // The session is built with the content of the call that creates it; later calls
            // before STOP reuse it and only replace its properties, even if their content differs.
            if (mediaSession == null) {
                // Fails with IllegalStateException while the SDK is not built, before any session
                // state is touched.
                val pianoAnalytics = AnalyticsSdk.instance
                    ?: throw IllegalStateException("Piano Analytics SDK is not initialized! Make sure that you initialize it")
                val session = MediaSession(pianoAnalytics, content, UUID.randomUUID().toString())
                mediaSession = session
                // Both heartbeat tables hold the single entry 0 → 40.
                val heartbeat = SparseLongArray()
                heartbeat.put(0, 40L)
                session.setHeartbeat(heartbeat)
                val bufferHeartbeat = SparseLongArray()
                bufferHeartbeat.put(0, 40L)
                session.setBufferHeartbeat(bufferHeartbeat)
            }

            // A mutable property cannot be smart-cast, so the session is read into a local before
            // use.
            val session = mediaSession
            if (session != null) {
                // Each key goes through checkParameter before its property is built. hitClick keeps
                // the same pairing.
                checkParameter("av_content_type")
                val contentType = PropertyKey("av_content_type", "Video")
                checkParameter("av_player")
                val player = PropertyKey("av_player", "1")
                checkParameter("av_broadcasting_type")
                val broadcastingType = PropertyKey("av_broadcasting_type", "Clip")
                checkParameter("av_content")
                val contentProperty = PropertyKey("av_content", content)
                checkParameter("av_content_theme1")
                val theme = PropertyKey("av_content_theme1", videoTheme)
                checkParameter("av_content_duration")
                val duration = PropertyKey("av_content_duration", videoDuration)
                checkParameter("site_level2")
                // The array is rebuilt on every action, so duration and theme follow the latest
                // arguments. site_level2 is the raw Int 1 here, while hitClick formats its level
                // through SiteLevelFormatter.
                session.properties = arrayOf(
                    contentType,
                    player,
                    broadcastingType,
                    contentProperty,
                    theme,
                    duration,
                    PropertyKey("site_level2", 1)
                )

                when (action) {
                    // PLAY sends av.play and then av.start from position 0.
                    VideoAction.PLAY -> session.play()
                    // The last position becomes the previous one. A negative position is stored as 0.
                    VideoAction.PAUSE -> session.pause(position)
                    VideoAction.RESUME -> session.resume(position)
                    VideoAction.STOP -> {
                        // STOP gets a fresh UUID and clears the field, so the next action with
                        // content opens a new session with new IDs and new heartbeat tables.
                        session.stop(position, UUID.randomUUID().toString())
                        mediaSession = null
                    }
                }

                Log.i("XITI", "hitBrightcoveAction:$content action:${action.name}")
            }
        }

    }

    fun identifyVisitor() {
        if (userSession.isLoggedIn()) {
            // When logged in, the first User argument is the account's email, or an empty string
            // when getAccount() returns null.
            xitiSdk?.user = User(userSession.getAccount()?.email ?: "", "", true)

        } else {
            // Logging out clears the user; both branches do nothing when xitiSdk is null.
            xitiSdk?.user = null
        }

        Log.i("XITI","identifyVisitor: isLoggedIn=${userSession.isLoggedIn()}")

    }

    fun trackCarouselNavigation(page: String?) {
        // A null page becomes an empty string, which hitClick ignores, so nothing is sent or
        // logged.
        hitClickWithDefaults(
            NavigationType.NAVIGATION,
            page ?: "",
            1,
            "homepage",
            "carrousel_news"
        )
    }

    /**
     * Public method to track any page
     */
    fun trackPage(
        page: String,
        levelIndex: Int,
        chapter2: String? = null,
        chapter3: String? = null,
        screenName: String? = null,
        extraProperties: Map<String, Int>? = null
    ) {
        // The log line runs once the page view is sent on the io scheduler, not when trackPage returns.
        Single.fromCallable(PageViewTask(page, chapter2, chapter3, screenName, levelIndex, this, extraProperties))
            .subscribeOn(Schedulers.io())
            .subscribe({
                // PageViewTask failures reach the empty error handler and are dropped, so no log
                // line appears for them; the subscription is not kept, so a request cannot be
                // cancelled.
                Log.i("XITI","hitPageView: chapter1: $page" +
                        (chapter2?.let { " chapter2: $it" } ?: "") +
                        (chapter3?.let { " chapter3: $it" } ?: ""))
            }, { })
    }

    /**
     * Single public method to track all defined click actions
     */
    fun hitClick(
        navigationType: NavigationType,
        page: String,
        siteLevel: Int,
        chapter1: String?,
        chapter2: String?,
        chapter3: String?,
        extraProperties: Map<String, Int>?
    ) {
        // Any RuntimeException from building or dispatching, such as one from checkParameter or
        // from the blank-name check below, is logged here and the click is not sent.
        try {
            // An empty page name skips both the event and the log.
            if (page.isNotEmpty()) {
                // As an expression without else, this when stops compiling if a NavigationType
                // constant is added without a branch.
                val eventName = when (navigationType) {
                    NavigationType.NAVIGATION -> "click.navigation"
                    NavigationType.ACTION -> "click.action"
                    NavigationType.EXIT -> "click.exit"
                }

                checkParameter("click")
                val click = PropertyKey("click", page)
                checkParameter("click_chapter1")
                // Null chapters are sent as empty strings, so every click carries all three
                // chapter keys.
                val clickChapter1 = PropertyKey("click_chapter1", chapter1 ?: "")
                checkParameter("click_chapter2")
                val clickChapter2 = PropertyKey("click_chapter2", chapter2 ?: "")
                checkParameter("click_chapter3")
                val clickChapter3 = PropertyKey("click_chapter3", chapter3 ?: "")
                checkParameter("site_level2")
                val siteLevelProperty = PropertyKey("site_level2", SiteLevelFormatter.format(siteLevel))
                checkParameter("env_language")
                // Any current language other than defaultLanguage is reported as Français.
                val language = if (getCurrentLanguage() == defaultLanguage) "English" else "Français"
                val properties = arrayListOf(
                    click,
                    clickChapter1,
                    clickChapter2,
                    clickChapter3,
                    siteLevelProperty,
                    PropertyKey("env_language", language)
                )

                // Extra properties are appended after the defaults, and each key passes through
                // checkParameter like the fixed ones.
                if (extraProperties != null) {
                  for ((key, value) in extraProperties) {
                      checkParameter(key)
                      properties.add(PropertyKey(key, value))
                  }
                }

                val sdk = xitiSdk
                if (sdk != null) {
                    // LinkedHashSet keeps the order built above and drops any property equal to an
                    // earlier one under PropertyKey's equality.
                    val propertySet = LinkedHashSet<PropertyKey>()
                    propertySet.addAll(properties)
                    if (eventName.isBlank()) {
                        throw IllegalStateException("Event name should be filled")
                    }
                    // The SDK receives a read-only view of the set.
                    sdk.dispatch(DidomiEvent(eventName, Collections.unmodifiableSet(propertySet)))
                }
                // Logged whether or not xitiSdk was set.
                Log.i("XITI","hitClick:${page}")

            }
        } catch (e: RuntimeException) {
            Log.i("XITI","hitClick:${page} Error:${e}")
        }
    }

    fun hitClickWithDefaults(
        navigationType: NavigationType,
        click: String,
        siteLevel: Int,
        chapter1: String? = null,
        chapter2: String? = null,
        chapter3: String? = null,
    ) {
        // Extra properties are never passed on this path.
        hitClick(navigationType, click, siteLevel, chapter1, chapter2, chapter3, null)
    }

    /** A click named by its [TrackingType]: a navigation, else an action on the same screen. */
    fun trackEvent(type: TrackingType, click: String, siteLevel: Int, chapter1: String?, chapter2: String?, chapter3: String?) =
        hitClickWithDefaults(
            if (type == TrackingType.NAVIGATION) NavigationType.NAVIGATION else NavigationType.ACTION,
            click, siteLevel, chapter1, chapter2, chapter3,
        )

    /** A navigation click on [click] at [siteLevel], under the chapters given. */
    fun trackClick(click: String, siteLevel: Int, chapter1: String? = null, chapter2: String? = null) =
        hitClickWithDefaults(NavigationType.NAVIGATION, click, siteLevel, chapter1, chapter2)

    /** The radio icon of the in-stadium toolbar, at the in-stadium site level. */
    fun trackToolbarAction() {
        hitClickWithDefaults(NavigationType.NAVIGATION, "Radio", 2)
    }

    // The ticket screens' pages and clicks, at the in-stadium site level, chapter "Tickets".

    /** The ticket list, with or without tickets. */
    fun trackTickets(withTickets: Boolean) =
        trackPage("liste_billets", 2, "Tickets", if (withTickets) "avec_billets" else "sans_billet")

    fun trackOpenWebsite() =
        hitClickWithDefaults(NavigationType.NAVIGATION, "site_de_billetterie", 2, "Tickets", "liste_billets")

    /**
     * chapter3 tells the two list states apart: avec_billets with tickets, sans_billet without.
     * trackTickets uses the same pair.
     */
    fun trackImportTickets(withTickets: Boolean) = hitClickWithDefaults(
        NavigationType.NAVIGATION, "importer_mes_billets", 2, "Tickets", "liste_billets",
        if (withTickets) "avec_billets" else "sans_billet"
    )

    fun trackKnowMore() = trackPage("en_savoir_plus", 2, "Tickets", "liste_billet")

    /**
     * The ticket ID itself is the click name; chapter3, afficher here and transmettre below, tells
     * the two actions on the same ticket apart.
     */
    fun trackOpenTicket(ticketId: String) =
        hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "liste_billets", "afficher")

    fun trackTransferTicket(ticketId: String) =
        hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "liste_billets", "transmettre")

    /** A ticket's details page. */
    fun trackSelected(ticketId: String) = trackPage(ticketId, 2, "Tickets", "Details")

    fun trackTicketImportScreen() = trackPage("import_billet", 2, "Tickets", "importation")

    fun trackTicketImportValidateClick() =
        hitClickWithDefaults(NavigationType.NAVIGATION, "valider_l'import", 2, "Tickets", "importation")

    fun trackTicketImportSuccessPopup() = trackPage("validation_import", 2, "Tickets", "importation")

    fun trackViewMyTicketsClick() =
        hitClickWithDefaults(NavigationType.NAVIGATION, "consulter_mes_billets", 2, "Tickets", "importation")

    fun trackImportOtherTicketsClick() =
        hitClickWithDefaults(NavigationType.NAVIGATION, "importer_autres_billets", 2, "Tickets", "importation")

    /**
     * The fifth argument is trackPage's screenName, separate from the chapters. transmettre_billet
     * here and validation_transmission in trackTransmitSuccess mark the two transmission pages of
     * one ticket.
     */
    fun trackTransmitPage(ticketId: String) =
        trackPage(ticketId, 2, "Tickets", "transmission", "transmettre_billet")

    /**
     * The confirm click and the later OK click share ticketId as the click name and differ only in
     * chapter3.
     */
    fun trackTransmitValidate(ticketId: String) =
        hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "transmission", "confirmer")

    fun trackTransmitSuccess(ticketId: String) =
        trackPage(ticketId, 2, "Tickets", "transmission", "validation_transmission")

    fun trackTransmitSuccessConfirm(ticketId: String) =
        hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "transmission", "validation_ok")

    // The code-entry screen that hands a ticket on (ticket.transmit2), under the observer's "transmission" chapter.

    fun trackTicketCheckInClick() =
        hitClickWithDefaults(NavigationType.NAVIGATION, "valider_le_code", 2, "Tickets", "transmission")

    fun trackTicketCheckInValidation() = trackPage("validation_code", 2, "Tickets", "transmission")

    fun trackTicketCheckInFail() = trackPage("echec_code", 2, "Tickets", "transmission")

    fun trackTicketCheckInCopyCode() =
        hitClickWithDefaults(NavigationType.NAVIGATION, "copier_le_code", 2, "Tickets", "transmission")

    companion object {
        // Site level follows the declaration order of the status constants
        fun TicketStatus.toSiteLevelPair() = Pair(
            "x3", when (ordinal) {
                // The key is always x3. The first three constants map to levels 1, 2 and 3, and
                // the fourth and fifth both map to 4. Any constant after the fifth throws
                // NoWhenBranchMatchedException, so adding or reordering statuses changes the
                // result.
                0 -> 1
                1 -> 2
                2 -> 3
                3, 4 -> 4
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
