/*
 * Turns incoming links into Destination values and opens the matching screens. Custom rg-scheme
 * links go through parseDeepLink. Web links go first through the site parser in openUrl, which
 * falls back to parseDeepLink and then to the browser. navigate maps each Destination to an
 * activity intent, or to a helper that builds one. Screens that need a signed-in user pass through
 * requireLogin, which asks with a dialog, and withLoginGuard, which swaps the intent for a login
 * intent carrying the destination; features switched off in remote config are caught by
 * startWithFeatureCheck, which shows a dialog instead. Routing reads two Koin dependencies, the
 * remote config repository and the account store, each resolved lazily on first use.
 */
package analytics

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import api.model.Article
import app.account.AccountPage
import app.agenda.AgendaEvent
import app.config2.InitConfig.ContentAvailabilityExtensions
import app.core.DispatchFunction
import app.core.ViewUtils
import app.events.putDestination
import app.menu.BottomMenuType
import app.photos.ExternalPhoto
import app.video.VideoUidKey
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.agenda.details.AgendaEventDetailsActivity
import com.galvimex.dradato.ui.agenda.events.AgendaEventsActivity
import com.galvimex.dradato.ui.help.HelpActivity
import com.galvimex.dradato.ui.instadia.ui.InStadiaHomeActivity
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.fantasy.GamingActivity
import com.galvimex.dradato.ui.main.fantasy.GamingFantasyDetailsActivity
import com.galvimex.dradato.ui.main.fantasy.GamingFastoryDetailsActivity
import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.main.players.PlayersActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import com.galvimex.dradato.ui.opinion.MyOpinionActivity
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import com.galvimex.dradato.ui.practices.PracticesActivity
import com.galvimex.dradato.ui.settings.SettingsActivity
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import app.factory.DispatchingSupplier
import com.galvimex.dradato.ui.webview.WebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.newsdetails2.ParagraphDialog
import dialogs.ParagraphDialogFactory

/**
 * Роутер deep link-ов.
 *
 * Содержит методы для:
 * - парсинга Uri → [Destination]
 * - перехода в экран                   navigate(context, destination)
 * - проверки авторизации               requireLogin(context) { ... }
 * - проверки доступности контента      startWithFeatureCheck(...)
 * - диалога недоступного контента      showAvailabilityDialog(...)
 * - анимированного старта активити     startWithFadeAnimation(...)
 */
object DeepLinkRouter : KoinComponent {

    val registeredSchemes = LinkedHashSet<Activity>()

    // ------------------------------------------------------------------
    // URI-кеш: строятся один раз
    // ------------------------------------------------------------------
    val HOME_URI = Uri.parse("rg://home")
    val URI_NEWS = Uri.parse("rg://news")
    val URI_VIDEOS = Uri.parse("rg://videos")
    val URI_PHOTOS = Uri.parse("rg://photos")
    /**
     * Matched by exact equality only, like the other full-path constants here; Uri equality
     * compares string forms, so a trailing slash or a query string makes it fail.
     */
    val MATCHES_COMPLETED_URI =
        Uri.parse("rg://matches/completed")
    val MATCHES_LIVE_URI =
        Uri.parse("rg://matches/live")
    val MATCHES_FORTHCOMING_URI =
        Uri.parse("rg://matches/forthcoming")
    /**
     * Root for the schedule; an optional last segment holds a date in yyyyMMdd form.
     */
    val URI_SCHEDULE = Uri.parse("rg://prog")
    val URI_DRAWS = Uri.parse("rg://draws")
    /**
     * This URI and the three edit URIs below are compared exactly, so each maps to its own profile
     * destination.
     */
    val MY_ACCOUNT_URI =
        Uri.parse("rg://login/myaccount")
    val EDIT_CREDENTIALS_URI =
        Uri.parse("rg://login/myaccount/edit/credentials")
    val EDIT_CONTACT_URI =
        Uri.parse("rg://login/myaccount/edit/contact")
    val EDIT_OPTIONS_URI =
        Uri.parse("rg://login/myaccount/edit/options")
    /**
     * The login, logout and update success URIs are not matched in parseDeepLink, which returns
     * null for them.
     */
    val LOGIN_SUCCESS_URI =
        Uri.parse("rg://login_success")
    val LOGOUT_SUCCESS_URI =
        Uri.parse("rg://logout_success")
    val UPDATE_SUCCESS_URI =
        Uri.parse("rg://update_success")

    /**
     * Можно перейти по rg://matchcenter/123456
     */
    val URI_MATCHCENTER = Uri.parse("rg://matchcenter")
    val FAVORITES_URI = Uri.parse("rg://favorites")
    /**
     * Top lists are checked by equality before the country roots below, which are substrings of
     * these URIs.
     */
    val PLAYERLIST_MEN_TOP_URI =
        Uri.parse("rg://playerlist/men/top")
    val PLAYERLIST_WOMEN_TOP_URI =
        Uri.parse("rg://playerlist/women/top")
    /**
     * A segment after this root is read as a country; the bare root gives a list with a null
     * country.
     */
    val URI_PLAYERLIST_MEN_COUNTRY =
        Uri.parse("rg://playerlist/men")
    val URI_PLAYERLIST_WOMEN_COUNTRY =
        Uri.parse("rg://playerlist/women")

    /**
     * Можно перейти по rg://players/player/10966
     */
    val URI_PLAYERS_PLAYER = Uri.parse("rg://players/player")

    /**
     * Exact matches; only the stadium news root below is matched by substring.
     */
    val INSTADIA_HOME_URI = Uri.parse("rg://instadia/home")
    val INSTADIA_TOC_URI = Uri.parse("rg://instadia/toc")
    val URI_INSTADIA_NEWS =
        Uri.parse("rg://instadia/news")

    val TICKETS_URI = Uri.parse("rg://tickets")
    /**
     * Exact match; gives Tickets with its second flag set.
     */
    val TICKET_DETAIL_URI =
        Uri.parse("rg://ticket/ticketdetail")

    val AGENDA_URI = Uri.parse("rg://agenda")
    val NOTIFICATIONS_URI = Uri.parse("rg://notifications")
    val OPINION_URI = Uri.parse("rg://opinion")
    val CONTACT_URI = Uri.parse("rg://contact")
    val PRACTICES_URI = Uri.parse("rg://practices")
    val SETTINGS_URI = Uri.parse("rg://settings")
    val PODCAST_LIST_URI = Uri.parse("rg://podcast/list")

    val VOUCHERS_URI = Uri.parse("rg://vouchers")
    val URI_MAP = Uri.parse("rg://map")

    /**
     * Можно перейти по rg://map/filter/{tag}
     */
    val URI_MAP_FILTER = Uri.parse("rg://map/filter")
    /**
     * Substring root: the exact gaming URIs below are tested first in parseDeepLink.
     */
    val URI_GAMING = Uri.parse("rg://gaming")

    /**
     * Its last segment, "fantasygame", doubles as the game id for DetailsKey in both parsers.
     */
    val FANTASY_GAME_URI =
        Uri.parse("rg://gaming/fantasygame")
    val GAMING_DASHBOARD_URI =
        Uri.parse("rg://gaming/dashboard")

    // ================================================================
    // ПУБЛИЧНЫЙ API
    // ================================================================

    /**
     * Парсит [uri] в [Destination]. Возвращает null, если scheme не rg://
     * или uri не распознан.
     */
    fun parseDeepLink(uri: Uri?): Destination? {
        // A null URI, for example from a failed safeParseUri, is treated as unrecognised rather
        // than thrown on.
        if (uri == null) return null
        // Only the rg scheme is routed here; https links return null, which openUrl takes as the
        // cue to hand the URL to the browser.
        if (uri.scheme != "rg") return null

        val result: Destination? = when {
            uri == HOME_URI -> HomeTab()

            URI_NEWS.toString() in uri.toString() -> {
                val uid = uri.getSegmentFromUri(URI_NEWS)
                if (uid != null) NewsDetails(uid, false) else News()
            }

            URI_VIDEOS.toString() in uri.toString() -> {
                val uid = uri.getSegmentFromUri(URI_VIDEOS)
                if (uid != null) VideoDetails(uid) else Videos()
            }

            URI_PHOTOS.toString() in uri.toString() -> {
                val uid = uri.getSegmentFromUri(URI_PHOTOS)
                if (uid != null) PhotoGallery(uid) else Photos()
            }

            // Exact matches for the three match lists; other match URIs fall through to later
            // branches.
            uri == MATCHES_COMPLETED_URI -> Completed()
            uri == MATCHES_LIVE_URI -> Live()
            uri == MATCHES_FORTHCOMING_URI -> Upcoming()

            // A yyyyMMdd segment becomes epoch millis; with no segment, selectedDate stays null.
            URI_SCHEDULE.toString() in uri.toString() -> {
                val dateString = uri.getSegmentFromUri(URI_SCHEDULE)
                val dateMillis =
                    dateString?.let { DateUtils.parseDateToMillis(it, "yyyyMMdd") }
                Schedule(selectedDate = dateMillis)
            }

            URI_DRAWS.toString() in uri.toString() -> {
                val eventName = uri.getSegmentFromUri(URI_DRAWS)
                Draws(eventName)
            }

            uri == MY_ACCOUNT_URI -> Profile()
            uri == EDIT_CREDENTIALS_URI -> Credentials()
            uri == EDIT_CONTACT_URI -> ContactDialog()
            uri == EDIT_OPTIONS_URI -> Options()

            URI_MATCHCENTER.toString() in uri.toString() -> {
                val matchId = uri.getSegmentFromUri(URI_MATCHCENTER)
                matchId?.let {
                    // The id keeps the segment minus its first four characters: segment "abcd5678"
                    // gives id "5678", and a segment of four characters or fewer gives an empty
                    // id.
                    MatchCenter(
                        id = it.drop(4),
                        chaptersList = arrayListOf(
                            "Matches", "Details",
                        ),
                    )
                }
            }

            uri == FAVORITES_URI -> Favorites()
            uri == PLAYERLIST_MEN_TOP_URI -> PlayerListMen(null)
            uri == PLAYERLIST_WOMEN_TOP_URI -> PlayerListWomen(null)

            // Reached only after the exact top-list check, so a segment here is taken as a country
            // code or name.
            URI_PLAYERLIST_MEN_COUNTRY.toString() in uri.toString() -> {
                val country = uri.getSegmentFromUri(URI_PLAYERLIST_MEN_COUNTRY)
                PlayerListMen(country)
            }

            URI_PLAYERLIST_WOMEN_COUNTRY.toString() in uri.toString() -> {
                val country = uri.getSegmentFromUri(URI_PLAYERLIST_WOMEN_COUNTRY)
                PlayerListWomen(country)
            }

            URI_PLAYERS_PLAYER.toString() in uri.toString() -> {
                val playerId =
                    uri.getSegmentFromUri(URI_PLAYERS_PLAYER)?.toLongOrNull()
                playerId?.let { PlayerDetails(it) }
            }

            uri == INSTADIA_HOME_URI ->
                HomeScreen()

            uri == INSTADIA_TOC_URI ->
                CourtOccupation()

            URI_INSTADIA_NEWS.toString() in uri.toString() -> {
                val uid = uri.getSegmentFromUri(URI_INSTADIA_NEWS)
                uid?.let { NewsDetails(it, true) }
            }

            // Both ticket links build Tickets with true first; only the detail link sets the
            // second flag.
            uri == TICKETS_URI -> Tickets(true, false)
            uri == TICKET_DETAIL_URI -> Tickets(true, true)

            uri == AGENDA_URI -> Agenda()
            uri == NOTIFICATIONS_URI -> Notifications()
            uri == OPINION_URI -> Opinion()
            uri == CONTACT_URI -> ContactPage()

            uri == PRACTICES_URI -> Practices()
            uri == SETTINGS_URI -> Settings2()
            uri == PODCAST_LIST_URI -> Podcasts()

            uri == VOUCHERS_URI -> Vouchers()

            URI_MAP.toString() in uri.toString() &&
                URI_MAP_FILTER.toString() in uri.toString() -> {
                val poi = uri.getSegmentFromUri(URI_MAP_FILTER)
                if (!poi.isNullOrEmpty()) FilterKey(poi) else DefaultPage()
            }

            URI_MAP.toString() in uri.toString() -> {
                val poi = uri.getSegmentFromUri(URI_MAP)
                if (!poi.isNullOrEmpty()) PoiFilter(poi) else DefaultPage()
            }

            uri == GAMING_DASHBOARD_URI -> Dashboard()
            // The fantasy link becomes the generic details key with id "fantasygame", the same as
            // the web fantasy path in openUrl.
            uri == FANTASY_GAME_URI -> DetailsKey(FANTASY_GAME_URI.lastPathSegment!!)
            URI_GAMING.toString() in uri.toString() -> {
                val gameId = uri.getSegmentFromUri(URI_GAMING)
                if (gameId != null) DetailsKey(gameId) else Dashboard()
            }

            else -> null
        }

        // Logs every parse, matched or not, with the URI and the resulting destination, which is
        // null when nothing matched.
        ViewUtils.logDebug(
            this,
            "TEST === activities uri=$uri deepLink=$result"
        )

        return result
    }

    /**
     * Открывает [url]: ссылки сайта и story.tl разбираются в [Destination],
     * иначе [url] разбирается как rg://, а если и это не удалось — ссылка
     * открывается через [ViewUtils].
     */
    fun openUrl(context: Context, url: String) {
        // Two kinds of web link are parsed here: links on the app's site, detected by a host
        // substring anywhere in the URL, and links containing the story-link prefix. Every other
        // URL goes straight to parseDeepLink.
        val isSiteUrl = url.contains("dradato.com")
        var destination: Destination? = null
        // If parsing the string fails, destination stays null and the fallback below handles the
        // URL.
        if (isSiteUrl || url.contains("https://story.tl/")) {
            val uri = safeParseUri(url)
            if (uri != null) {
                // Path keywords are checked in order and the first match wins, so a story link
                // whose path holds "article" or "video" is parsed as that content, not as a game.
                if (uri.pathSegments.contains("article")) {
                    // The id is the last path segment unless the path ends at the keyword itself:
                    // .../article/my-slug gives NewsDetails("my-slug"). A path ending in
                    // .../article leaves destination null, which sends the URL to parseDeepLink
                    // and then, since it is not rg, to the browser.
                    destination = uri.getSegmentUnlessEqual("article")?.let { NewsDetails(it, false) }
                } else if (uri.pathSegments.contains("video")) {
                    destination = uri.getSegmentUnlessEqual("video")?.let { VideoDetails(it) }
                } else if (uri.pathSegments.contains("photo-gallery")) {
                    destination = uri.getSegmentUnlessEqual("photo-gallery")?.let { PhotoGallery(it) }
                } else if (uri.pathSegments.contains("players")) {
                    // Player pages: a last segment with a hyphen is read as id-name. Otherwise the
                    // query picks the list: competition SM gives men, SD gives women, and a
                    // country gives a men's list for that country; with none of these, a plain
                    // men's list opens.
                    val lastPathSegment = uri.lastPathSegment
                    destination = if (lastPathSegment != null && lastPathSegment.contains("-")) {
                        // id игрока — часть последнего сегмента до первого дефиса
                        val playerId = uri.lastPathSegment?.split("-")?.getOrNull(0)?.toLongOrNull()
                        if (playerId == null) PlayerListMen(null) else PlayerDetails(playerId)
                    } else if (uri.getQueryParameter("competition") == "SM") {
                        PlayerListMen(null)
                    } else if (uri.getQueryParameter("competition") == "SD") {
                        PlayerListWomen(null)
                    } else if (uri.getQueryParameter("country") != null) {
                        PlayerListMen(uri.getQueryParameter("country"))
                    } else {
                        PlayerListMen(null)
                    }
                } else if (uri.pathSegments.contains("matches")) {
                    // A match page's last segment becomes the match id; a path that ends at
                    // "matches" opens completed matches.
                    val matchId = uri.getSegmentUnlessEqual("matches")
                    destination = if (matchId != null) {
                        // The id is prefixed with the match id prefix from the infosys remote
                        // config, or with nothing when that is unset: prefix "XY" and segment
                        // "123" give "XY123".
                        val prefix = sessionLazy.value.config.infosys?.matchIdPrefix
                        MatchCenter(
                            id = (prefix ?: "") + matchId,
                            chaptersList = arrayListOf(
                                "Matches", "Details",
                            ),
                        )
                    } else {
                        Completed()
                    }
                } else if (uri.lastPathSegment == "live") {
                    // Checked by the last segment only, so any path ending in "live" lands here
                    // once the earlier keywords have missed.
                    destination = Live()
                } else if (uri.pathSegments.contains("results")) {
                    destination = Draws(uri.getSegmentUnlessEqual("results"))
                } else if (uri.pathSegments.contains("order-of-play")) {
                    // The date query comes with dashes, which are stripped to fit yyyyMMdd; a
                    // missing date passes null to the parser.
                    val dateMillis = DateUtils.parseDateToMillis(
                        uri.getQueryParameter("date")?.replace("-", ""),
                        "yyyyMMdd",
                    )
                    // A result of 0 is treated as no date, so the schedule opens without a
                    // selected day.
                    destination = if (dateMillis == 0L) Schedule(selectedDate = null) else Schedule(selectedDate = dateMillis)
                } else if (uri.pathSegments.contains("roland-garros-gaming-zone")) {
                    destination = Dashboard()
                } else if (url.contains("https://story.tl/")) {
                    destination = uri.lastPathSegment?.let { DetailsKey(it) }
                } else if (uri.pathSegments.contains("fantasy")) {
                    destination = DetailsKey(FANTASY_GAME_URI.lastPathSegment!!)
                } else if (uri.pathSegments.contains("notifications")) {
                    destination = Notifications()
                } else if (uri.pathSegments.contains("podcast")) {
                    destination = Podcasts()
                } else if (uri.pathSegments.contains("practice")) {
                    destination = Practices()
                }
            }
        }
        // No web destination was found: a site link with an unknown path, a story link with no
        // last segment, or any other URL. The URL is retried as an rg link and, if that fails too,
        // is handed to ViewUtils.openInBrowser.
        if (destination == null) {
            val deepLink = parseDeepLink(safeParseUri(url))
            if (deepLink == null) {
                ViewUtils.openInBrowser(context, url)
                return
            }
            navigate(context, deepLink)
            return
        }
        navigate(context, destination)
    }

    /**
     * Проверяет авторизацию. Если пользователь залогинен — вызывает [onLoggedIn].
     * Если нет — показывает диалог с предложением войти; при согласии вызывается [onLoggedIn].
     */
    fun requireLogin(
        context: Context,
        onLoggedIn: () -> Unit,
    ) {
        // The check runs at call time; a signed-in user goes straight on with no dialog.
        if (loginStateLazy.value.isLoggedIn()) {
            onLoggedIn()
        } else {
            // The positive button calls onLoggedIn itself, without checking sign-in again. Callers
            // that must end on the login screen, such as openFantasyDetails and
            // openFastoryDetails, wrap their intent in withLoginGuard inside the callback. Cancel
            // just dismisses the dialog.
            AlertDialog.Builder(context)
                .setMessage(R.string.login_required_sign_in)
                .setPositiveButton(
                    R.string.alert_button_login,
                ) { _, _ ->
                    onLoggedIn()
                }
                .setNegativeButton(R.string.alert_button_cancel, null)
                .show()
        }
    }

    /** As below, with the reader as a [DispatchFunction] of the extensions (its gaming and tickets handlers). */
    fun startWithFeatureCheck(context: Context, features: Array<String>, intent: Intent, @StringRes fallback: Int?, reader: DispatchFunction) =
        startWithFeatureCheck(context, features, intent, fallback) { reader(this) as ContentAvailabilityExtensions.Content? }

    /**
     * Проверяет доступность контента [features] в конфиге.
     *
     * Если хоть один из [features] недоступен:
     *  - читает заголовок и описание через [reader] из `contentAvailabilityExtensions`
     *  - пустое описание заменяется на [fallback] или общий текст
     *  - показывает диалог через [showAvailabilityDialog]
     *
     * Если все [features] доступны — стартует активити через startWithFadeAnimation.
     */
    fun startWithFeatureCheck(
        context: Context,
        features: Array<String>,
        intent: Intent,
        @StringRes fallback: Int? = null,
        reader: ContentAvailabilityExtensions.() -> ContentAvailabilityExtensions.Content?,
    ) {
        // One unavailable feature is enough to block the start; an empty features array counts as
        // all available and starts the activity.
        val unavailable = features.any { feature ->
            !sessionLazy.value.config.isContentAvailable(feature)
        }
        if (unavailable) {
            // When the config has no availability extensions, the reader is not called and both
            // title and message stay null.
            val content = sessionLazy.value.config.contentAvailabilityExtensions?.reader()
            val availabilityTitle = content?.availabilityTitle?.localize()
            // ifEmpty covers only a label that localizes to an empty string; that gets fallback,
            // or the general text when fallback is null. A null label stays null, and
            // showAvailabilityDialog then puts in the general text.
            val availabilityDescription = content?.availabilityLabel?.localize()?.ifEmpty {
                context.getString(fallback ?: R.string.content_availability_general)
            }

            showAvailabilityDialog(
                context = context,
                title = availabilityTitle,
                message = availabilityDescription,
            )
        } else {
            // Every feature is available, so the intent starts with the fade animation.
            startWithFadeAnimation(context, intent)
        }
    }

    /**
     * Универсальный диалог "контент недоступен".
     * Если [message] не задан — показывается общий текст.
     */
    fun showAvailabilityDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
    ) {
        // The context must be an AppCompatActivity, since its support fragment manager shows the
        // dialog; the dialog is tagged with ParagraphDialog's simple class name.
        ParagraphDialogFactory.create(
            title = title,
            paragraph = SpannableString.valueOf(
                message ?: context.getString(R.string.content_availability_general),
            )
        ).show((context as AppCompatActivity).supportFragmentManager, ParagraphDialog::class.java.simpleName)
    }

    /**
     * Строит [Intent] с учётом авторизации:
     *  - если пользователь залогинен — возвращает [intent] как есть
     *  - если нет — возвращает intent на страницу логина,
     *    с вложенным [destination], чтобы после входа пользователя вернуло
     *    на нужный экран
     */
    fun withLoginGuard(
        context: Context,
        intent: Intent,
        destination: Destination,
    ): Intent {
        // A signed-in user keeps the given intent; otherwise it is dropped and replaced.
        if (loginStateLazy.value.isLoggedIn()) {
            return intent
        }
        // The replacement comes from UiHelpers.l with AccountPage.LOGIN, and the destination
        // travels on it via putDestination; openFantasyDetails shows a caller.
        return com.bumptech.glide.UiHelpers.l(context, AccountPage.LOGIN)
            .putDestination(destination)
    }

    /** As above, for a caller with no destination: after login the user lands where the login screen leads. */
    @JvmName("withLoginGuardOrNone")
    fun withLoginGuard(context: Context, intent: Intent, destination: Destination?): Intent {
        // Kotlin nullability does not change the JVM signature, so this Destination? overload
        // needs its own JVM name to sit beside the one above. Kotlin callers with a non-null
        // destination get the other overload.
        if (loginStateLazy.value.isLoggedIn()) {
            return intent
        }
        return com.bumptech.glide.UiHelpers.l(context, AccountPage.LOGIN).putDestination(destination)
    }

    /**
     * Открывает PDF по URL в системном просмотрщике.
     * Если нет подходящего приложения — показывает тост.
     */
    fun openPdf(context: Context, url: String) {
        // ACTION_VIEW with an explicit PDF MIME type, so the system offers only apps that declare
        // they can view PDFs.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(url), "application/pdf")
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        // Only ActivityNotFoundException is caught, for a device with no PDF viewer, and it
        // becomes a long toast; other failures propagate.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                R.string.error_pdf,
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Запускает активити с общей fade-анимацией.
     */
    @JvmStatic fun startWithFadeAnimation(context: Context, intent: Intent) {
        // @JvmStatic makes this a static method for Java callers. The fade pair from
        // android.R.anim is passed as ActivityOptions, so it applies to this start only.
        context.startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(
                context,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
                .toBundle()
        )
    }

    /**
     * Логика перехода из текущего экрана туда, куда ведёт [Destination].
     */
    fun navigate(
        context: Context,
        destination: Destination,
    ) {
        // Tab destinations reopen MainActivity with the destination attached. The favorites,
        // footer and main groups are split again by an inner when on the same value. Most screens
        // start directly, some with the fade animation, while profile, tickets and vouchers first
        // pass requireLogin.
        when (destination) {
            is TabDestination -> openMain(context, destination)

            is NewsDetails -> {
                val newsId = destination.uid
                val isInstadiaNews =
                    destination.isInStadiaNews
                openNewsById(
                    context = context,
                    uid = newsId,
                    isStadiaNews = isInstadiaNews,
                )
            }

            is VideoDetails -> {
                openVideo(
                    context = context,
                    uid = destination.uid,
                )
            }

            is PhotoGallery -> {

                val newsId = destination.uid
                // Deep-linked galleries carry only the uid and are not flagged as stadium news,
                // unlike openPhotoGallery, which also passes the article.
                val intent = Intent(context, PhotoGalleryActivity::class.java).apply {
                    putExtra("key_news_uid", newsId)
                    putExtra("key_is_in_stadia", false)
                }

                // A scene transition needs an Activity; any other context starts the gallery with
                // no options.
                if (context is Activity) {
                    val options = ActivityOptions.makeSceneTransitionAnimation(context).toBundle()
                    context.startActivity(intent, options)
                } else {
                    context.startActivity(intent)
                }
            }

            is ProfileDestination -> {
                // Every profile destination opens AccountActivity with the destination attached,
                // behind the login prompt when signed out.
                requireLogin(context = context) {
                    context.startActivity(
                        Intent(context, AccountActivity::class.java)
                            .putDestination(destination),
                    )
                }
            }

            is MatchCenter -> openMatchDetails(
                context = context,
                matchId = destination.id,
                bottomMenuType = BottomMenuType.MATCHES,
                chaptersList = destination.chaptersList as ArrayList<String>,
            )

            is FavoritesDestination -> when (destination) {
                is Favorites -> openFavorites(context)

                is PlayerListMen -> openPlayers(
                    context = context,
                    country = destination.country,
                )

                is PlayerListWomen -> context.startActivity(
                    Intent(context, PlayersActivity::class.java)
                        .putDestination(PlayerListWomen(destination.country)),
                )
            }

            is PlayerDetails -> openPlayerDetails(
                context = context,
                playerId = destination.id,
            )

            is HomeScreen -> openInStadia(
                context = context,
                courtOccupation = false,
            )

            is CourtOccupation -> openInStadia(
                context = context,
                courtOccupation = true,
            )

            is Tickets -> requireLogin(context = context) {
                // Tickets go to MainActivity with the destination attached, flags unchanged,
                // rather than straight to the tickets screen.
                openMain(context, destination)
            }

            is Agenda -> startWithFadeAnimation(
                context,
                Intent(context, AgendaEventsActivity::class.java),
            )

            is Notifications -> openNotifications(context)

            is Opinion -> openOpinion(context)

            is ContactPage -> startWithFadeAnimation(
                context,
                Intent(context, HelpActivity::class.java)
                    .putExtra("OPEN_CONTACT", true),
            )

            is Practices -> context.startActivity(
                Intent(context, PracticesActivity::class.java),
            )

            is Settings2 -> context.startActivity(
                Intent(context, SettingsActivity::class.java),
            )

            is Podcasts -> startWithFadeAnimation(
                context,
                Intent(context, PodcastsActivity::class.java),
            )

            is Vouchers -> requireLogin(context = context) {
                // A fresh Vouchers value is sent to MainActivity, carrying nothing from the link.
                openMain(context, Vouchers())
            }

            is FooterDestination -> when (destination) {
                is DefaultPage -> startWithFadeAnimation(
                    context,
                    Intent(context, CybelioActivity::class.java),
                )

                is FilterKey -> openCybelioTag(
                    context = context,
                    tag = destination.filter,
                )

                is PoiFilter -> openCybelioPoi(
                    context = context,
                    poiId = destination.poi,
                    type = 5,
                )
            }

            is MainDestination -> when (destination) {
                is Dashboard -> openGamingFantasy(
                    context = context,
                    activeGameId = null,
                )

                is DetailsKey -> openGamingFantasy(
                    context = context,
                    activeGameId = destination.id,
                )

                is FastoryEndpoint -> openFastoryDetails(
                    context = context,
                    fastoryBaseUrl = destination.baseUrl,
                    fastoryGameId = destination.id,
                )

                is FantasyPlayerKey -> openFantasyDetails(
                    context = context,
                    gameId = destination.gameId,
                    playerId = destination.playerId,
                )
            }
        }
    }

    /**
     * Opens a destination that reached the main screen and is not a tab. Tickets and vouchers (from
     * openTickets, navigate or a link) open behind the login guard: a signed-out user gets the
     * sign-in, and their screen once signed in; everything else goes through navigate.
     */
    fun open(context: Context, destination: Destination) {
        // Tickets start TicketsActivity with their two flags as extras, wrapped by withLoginGuard
        // so that a signed-out user gets the login intent carrying the Tickets destination.
        // Vouchers are handed to a DispatchingSupplier built from the context and 14 and invoked
        // at once. Every other destination goes to navigate.
        when (destination) {
            is Tickets -> context.startActivity(
                withLoginGuard(context, Intent(context, TicketsActivity::class.java)
                    .putExtra("OPEN_FIRST_TICKET", destination.openFirstTicket)
                    .putExtra("EXTRA_SHOW_BACK", destination.showBack), destination),
            )

            is Vouchers -> DispatchingSupplier(context, 14)()

            else -> navigate(context, destination)
        }
    }

    /**
     * Открыть окно с подробностями события программы.
     */
    fun openAgendaEventDetails(context: Context, event: AgendaEvent) {
        // The event is put on the intent as an extra, so AgendaEvent must be Parcelable or
        // Serializable.
        val intent = Intent(context, AgendaEventDetailsActivity::class.java)
        intent.putExtra("EVENT_EXTRA", event)
        startWithFadeAnimation(context, intent)
    }

    /**
     * Открыть окно с видео.
     */
    fun openVideo(context: Context, uid: String) {
        // The uid is wrapped in VideoUidKey under EXTRA_ARGUMENTS, and the activity starts without
        // the fade animation.
        val intent = Intent(context, VideoActivity::class.java)
            .putExtra("EXTRA_ARGUMENTS", VideoUidKey(uid))
        context.startActivity(intent)
    }

    /**
     * Открыть интерфейс стадиона.
     */
    fun openInStadia(
        context: Context,
        courtOccupation: Boolean,
    ) = startWithFadeAnimation(
        context,
        Intent(context, InStadiaHomeActivity::class.java)
            .putExtra(
                "EXTRA_COURT_OCCUPATION_REDIRECTION",
                courtOccupation,
            ),
    )

    /**
     * Открыть окно с билетами (требует авторизации).
     */
    fun openTickets(
        context: Context,
        openCalendar: Boolean,
    ) = requireLogin(
        context = context,
        onLoggedIn = {
            openMain(context, Tickets(openCalendar, false))
        },
    )

    /**
     * Открыть окно основной программы приложения.
     */
    fun openMain(
        context: Context,
        destination: Destination?,
    ) {
        // Tab routes and the signed-in paths for tickets and vouchers end here; the destination
        // rides on the intent via putDestination and may be null.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .putDestination(destination),
        )
    }

    /**
     * Открыть карту стадиона на точке [poiId].
     */
    fun openCybelioPoi(
        context: Context,
        poiId: String,
        type: Int,
    ) = startWithFadeAnimation(
        context,
        Intent(context, CybelioActivity::class.java)
            .putExtra("POI_EXTRA", poiId)
            .putExtra("EXTRA_TYPE", type)
            .putExtra("EXTRA_ACTION", 11)
            .putExtra("IS_MAP_FOR_SEAT", false),
    )

    /**
     * Открыть карту стадиона с фильтром [tag].
     */
    fun openCybelioTag(
        context: Context,
        tag: String,
    ) = startWithFadeAnimation(
        context,
        Intent(context, CybelioActivity::class.java)
            .putExtra("EXTRA_TAG", tag)
            .putExtra("EXTRA_ACTION", 13),
    )

    /**
     * Открыть окно с информацией о матче.
     */
    fun openMatchDetails(
        context: Context,
        matchId: String,
        bottomMenuType: BottomMenuType,
        chaptersList: ArrayList<String>,
    ) = context.startActivity(
        Intent(context, MatchDetailsByInfosysActivity::class.java)
            .putExtra("extra_match_id", matchId)
            .putExtra("bottomMenuType", bottomMenuType)
            .putExtra("extra_chapters_list", chaptersList),
    )

    /**
     * Открыть список игроков.
     */
    @JvmStatic fun openPlayers(
        context: Context,
        country: String?,
    ) {
        // This always builds a men's list; women's lists are started separately in navigate with
        // PlayerListWomen.
        val playerList = PlayerListMen(country)
        context.startActivity(
            Intent(context, PlayersActivity::class.java)
                .putDestination(playerList),
        )
    }

    /**
     * Открыть экран отзыва, если он доступен; иначе показать диалог недоступности.
     */
    fun openOpinion(context: Context) = startWithFeatureCheck(
        context = context,
        features = arrayOf("your_opinion"),
        intent = Intent(context, MyOpinionActivity::class.java),
        reader = { yourOpinion },
    )

    /**
     * Открыть окно с новостью.
     */
    fun openNewsDetails(
        context: Context,
        uid: String,
        uids: ArrayList<String>,
        isStadiaNews: Boolean,
    ) = context.startActivity(
        Intent(context, NewsDetailsActivity::class.java)
            .putExtra("extra_news_uid", uid)
            .putExtra("extra_news_uids", uids)
            .putExtra("extra_is_stadia_news", isStadiaNews),
    )

    /**
     * Opens a single article: uids is an empty list, so no other article ids are passed.
     */
    fun openNewsById(context: Context, uid: String, isStadiaNews: Boolean) {
        openNewsDetails(
            context = context,
            uid = uid,
            uids = ArrayList(),
            isStadiaNews = isStadiaNews
        )
    }

    /**
     * Открыть окно с уведомлениями.
     */
    @JvmStatic fun openNotifications(context: Context) = startWithFadeAnimation(
        context = context,
        intent = Intent(context, NotificationsActivity::class.java),
    )

    /**
     * Открыть окно с фото.
     */
    fun openPhotoDetails(
        context: Context,
        photo: ExternalPhoto,
        isInStadiaNews: Boolean,
    ) = context.startActivity(
        Intent(context, PhotoDetailsActivity::class.java)
            .putExtra("extra_photo", photo)
            .putExtra("EXTRA_IS_IN_STADIA", isInStadiaNews),
    )

    /**
     * Открыть галлерею фото.
     */
    fun openPhotoGallery(
        context: Context,
        news: Article,
        isStadiaNews: Boolean,
    ) {
        val newsUid = news.uid
        val intent = Intent(context, PhotoGalleryActivity::class.java)
            .putExtra("key_news_uid", newsUid)
            .putExtra("key_is_in_stadia", isStadiaNews)
            .putExtra("key_news", news)
        if (context is Activity) {
            val options = ActivityOptions.makeSceneTransitionAnimation(
                context,
            ).toBundle()
            context.startActivity(intent, options)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Открыть страницу игрока.
     */
    fun openPlayerDetails(
        context: Context,
        playerId: Long?,
    ) {
        // A null id starts nothing and gives no feedback.
        if (playerId != null) context.startActivity(
            Intent(context, PlayerDetailsActivity::class.java)
                .putExtra("extra_player_id", playerId),
        )
    }

    /**
     * Logout and navigate to the [destination].
     */
    fun logoutAndNavigate(activity: FragmentActivity, destination: Destination) {
        // Builds the logout intent from UiHelpers.l with AccountPage.LOGOUT and asks for a
        // re-login through KEY_IS_RE_LOGIN.
        val intent = com.bumptech.glide.UiHelpers.l(activity, AccountPage.LOGOUT)
            .putExtra("KEY_IS_RE_LOGIN", true)

        // The destination is attached to the same intent, so the account screen receives it
        // together with the logout request.
        activity.startActivity(intent.putDestination(destination))

        // Finishing after the start removes the calling activity from the back stack, so Back does
        // not return to it.
        activity.finish()
    }

    /**
     * Открыть страницу в WebView.
     */
    fun startWebViewActivity(context: Context, url: String?) =
        startWithFadeAnimation(
            context,
            Intent(context, WebViewActivity::class.java)
                .putExtra("extra_url", url)
                .putExtra("extra_user_agent_param", "App / rgmobileapp: 10.5.0-rg-10.5.0"),
        )

    /**
     * Открыть экран избранных игроков если он доступен.
     *
     * return - успешность открытия
     */
    fun openFavorites(context: Context): Boolean {
        // Checks only the favorites feature flag. When it is off, nothing is shown and false is
        // returned; navigate ignores the result.
        return if (sessionLazy.value.config.isContentAvailable("favorites")) {
            val favorites = Favorites()
            context.startActivity(
                Intent(context, PlayersActivity::class.java)
                    .putDestination(favorites),
            )
            // Reports that the players screen was started.
            true
        } else false
    }

    /**
     * Start gaming activity if the fantasy game is available.
     */
    fun openGamingFantasy(
        context: Context,
        activeGameId: String?,
    ) {
        // A null id, as for Dashboard, still goes on the intent as a null EXTRA_GAME_ID.
        val gameId = activeGameId
        startWithFeatureCheck(
            context = context,
            features = arrayOf(
                "fantasy_game",
            ),
            intent = Intent(
                context,
                GamingActivity::class.java,
            ).apply {
                putExtra("EXTRA_GAME_ID", gameId)
            },
            reader = { fantasyGame },
        )
    }

    fun openFantasyDetails(
        context: Context,
        gameId: String?,
        playerId: String?,
    ) {
        // The id "fs-fullgame" selects the full fantasy API key; any other id, null included, uses
        // the mini-games key. A missing gaming config yields an empty key rather than null.
        val apiKey = if (gameId == "fs-fullgame") {
            sessionLazy.value.config.gaming?.fantasy?.apiKey
                .orEmpty()
        } else {
            sessionLazy.value.config.gaming?.miniGames?.apiKey
                .orEmpty()
        }
        val intent = Intent(
            context,
            GamingFantasyDetailsActivity::class.java,
        )
            .putExtra(
                "GAME_ID_FANTASY_EXTRA",
                gameId,
            )
            .putExtra(
                "PLAYER_ID_FANTASY_EXTRA",
                playerId,
            )
            .putExtra(
                "API_KEY_FANTASY_EXTRA",
                apiKey,
            )
        // This destination rides on the login intent if withLoginGuard replaces the detail intent,
        // so the player detail can be reopened after sign-in.
        val destination = FantasyPlayerKey(gameId, playerId)
        // Two gates in a row: requireLogin asks first, and because its positive button runs the
        // callback while still signed out, withLoginGuard then swaps in the login intent. A
        // signed-in user gets the detail intent straight away.
        requireLogin(context) {
            context.startActivity(withLoginGuard(context, intent, destination))
        }
    }

    fun openFastoryDetails(
        context: Context,
        fastoryBaseUrl: String,
        fastoryGameId: String,
    ) {
        val intent = Intent(context, GamingFastoryDetailsActivity::class.java)
            .putExtra("EXTRA_BASE_URL", fastoryBaseUrl)
            .putExtra("EXTRA_GAME_ID", fastoryGameId)
        // Same two-gate pattern as openFantasyDetails, with the base URL and game id kept in
        // FastoryEndpoint for use after sign-in.
        val destination = FastoryEndpoint(fastoryBaseUrl, fastoryGameId)
        requireLogin(context) {
            context.startActivity(withLoginGuard(context, intent, destination))
        }
    }

    // ================================================================
    // ПРИВАТНЫЕ ПОМОЩНИКИ
    // ================================================================

    /**
     * Возвращает последний сегмент пути этого Uri, если он отличается
     * от последнего сегмента [root]. Если у [root] нет сегментов —
     * возвращает последний сегмент этого Uri.
     * Например, для "rg://news/12345" и [root] "rg://news" вернёт "12345".
     */
    private fun Uri.getSegmentFromUri(root: Uri): String? {
        val rootSegment = root.lastPathSegment
        return if (rootSegment == null) {
            this.lastPathSegment
        } else {
            getSegmentUnlessEqual(rootSegment)
        }
    }

    /**
     * Возвращает lastPathSegment если он не равен [comparableQuery],
     * иначе null.
     *
     * Используем когда хотим получить "хвост" пути только если последний сегмент не совпадает
     * с определённой строкой (например, не равен `matches`).
     */
    private fun Uri.getSegmentUnlessEqual(comparableQuery: String?): String? {
        // Only the last segment is compared, not its position: for path /article/slug/extra and
        // "article" the result is "extra".
        val last = lastPathSegment
        // A null comparableQuery never equals a present segment, so the result is then the last
        // segment, or null for an empty path.
        return if (last == comparableQuery) null else last
    }

    /**
     * Безопасно парсит строку в URI: если ссылка оказалась битой,
     * ошибка логируется и возвращается null вместо креша.
     */
    fun safeParseUri(item: String): Uri? {
        // The result feeds parseDeepLink, which accepts null, so openUrl passes it on without a
        // check.
        return try {
            Uri.parse(item)
        } catch (e: Exception) {
            // The raw string and the exception go to the log, tagged with this router.
            ViewUtils.logThrowable(this, "safeParseUri $item", e)
            null
        }
    }

    // ================================================================
    // LAZY
    // ================================================================

    private val sessionLazy: Lazy<RemoteConfigRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }

    /**
     * Like the config repository above, the account store is fetched from Koin on first access and
     * at most once, even across threads; it must be registered in Koin before any login check
     * runs.
     */
    private val loginStateLazy: Lazy<AccountStore> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }
}
