/*
 * Turns app deep links under the rg scheme into Android intents and back stacks, and rewrites web
 * URLs into such links. convertToDeepLink maps a web URL string to an rg URI. buildStack then lays
 * out a TaskStackBuilder with parent screens chosen by the URI's authority, and asks
 * getIntentForUri, through addUriToTask, for the screen on top. The getXxxIntent helpers gate
 * screens on RgApi.config page availability, answering with a dialog activity or null when a page
 * is off, and send logged-out users to LoginActivity carrying the target URI. The state read here
 * lives in RgApi.config and LoginManager; the object itself holds only fixed URIs and strings.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.agenda.AgendaActivity
import com.galvimex.dradato.ui.agenda.events.AgendaEventDetailsActivity
import com.galvimex.dradato.ui.fan.FanActivity
import com.galvimex.dradato.ui.food.FoodOrderActivity
import com.galvimex.dradato.ui.help.HelpActivity
import com.galvimex.dradato.ui.instadia.InStadiaActivity
import com.galvimex.dradato.ui.instadia.TransparentDialogActivity
import com.galvimex.dradato.ui.login.LoginActivity
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.fantasy.GamingActivity
import com.galvimex.dradato.ui.main.fantasy.GamingDetailsActivity
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsActivity
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.opinion.MyOpinionActivity
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.video.VideoActivity

/**
 * Holds no mutable fields; the URI vals below are built once, when the object is first accessed.
 */
object NavigationUtils {

    val URI_NEWS: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_NEWS).build()
    val URI_PROGRAM: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_PROGRAM).build()
    val URI_VIDEOS: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_VIDEOS).build()
    val URI_PHOTOS: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_PHOTOS).build()
    val URI_TICKETS: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_TICKETS).build()
    /**
     * Uses the singular ticket authority, which buildStack routes separately from tickets; for
     * this exact URI getIntentForUri opens TicketsActivity with its flag set to true.
     */
    val URI_TICKET_DETAILS: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_TICKET)
        .path(PATH_TICKET_DETAILS).build()
    val URI_MATCH_CENTER: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_MATCH_CENTER).build()
    val URI_FOOD: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_FOOD).build()
    val URI_MAP: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_MAP).build()
    /**
     * Shares the map authority, so getIntentForUri handles it in the map branch rather than by
     * equality, and its last segment, access, is passed on as the action id.
     */
    val URI_MAP_ACCESS: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_MAP).path(
        PATH_ACCESS
    ).build()
    val URI_OPINION: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_OPINION).build()
    val URI_CONTACT: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_CONTACT).build()
    val URI_AGENDA: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_AGENDA).build()
    val URI_FANTASY_GAME: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_AGENDA).build()
    /**
     * An exact match selects AgendaEventDetailsActivity, which needs an Event in the bundle under
     * EVENT_EXTRA; buildStack passes its bundle on only for this URI.
     */
    val URI_AGENDA_DETAILS: Uri =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_AGENDA).path(PATH_DETAILS).build()
    val URI_FAVORITES: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_FAVORITES).build()

    // results
    val URI_TABLES: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_TABLES).build()
    /**
     * The three matches URIs share an authority and differ only by path. getIntentForUri matches
     * each one exactly and hands it to MainActivity. Any other matches path gets no intent there,
     * so buildStack falls back to a plain MainActivity.
     */
    val URI_MATCHES_COMPLETED: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_MATCHES)
        .path(PATH_COMPLETED_MATCHES).build()
    val URI_MATCHES_LIVE: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_MATCHES)
        .path(PATH_LIVE).build()
    val URI_MATCHES_FORTHCOMING: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_MATCHES)
        .path(PATH_FORTHCOMING).build()
    /**
     * Builder.path keeps the slash, so this URI has the two segments men and top.
     */
    val URI_PLAYERS_MEN_RANKINGS: Uri =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_PLAYERS_LIST).path(
            PATH_MEN_RANKING
        ).build()
    val URI_PLAYERS_WOMEN_RANKINGS: Uri =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_PLAYERS_LIST).path(
            PATH_WOMEN_RANKING
        ).build()
    /**
     * buildStack compares against this to decide whether InStadiaActivity is pushed as a parent;
     * for this exact URI getIntentForUri supplies InStadiaActivity itself, so it appears only
     * once.
     */
    val URI_INSTADIA_HOME: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_INSTADIA).path(
        PATH_HOME
    ).build()
    val URI_FAN_XP: Uri = Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_FANXP).build()

    val URI_PLAYER_DETAILS =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_PLAYERS).path(PATH_PLAYER)
            .build()

    /**
     * convertToDeepLink builds the same strings with appendPath, so its output compares equal to
     * these gaming URIs in getIntentForUri.
     */
    val URI_GAMING_FANTASY =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_GAMING).path(PATH_FANTASY_GAME).build()
    val URI_GAMING_QUIZ =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_GAMING).path(PATH_QUIZ_GAME).build()
    val URI_GAMING_BRACKET =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_GAMING).path(PATH_BRACKET_GAME).build()
    val URI_GAMING_DASHBOARD =
        Uri.Builder().scheme(BASE_SCHEME).authority(AUTHORITY_GAMING).path(PATH_DASHBOARD).build()

    fun isRgScheme(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            uri.scheme == NavigationUtils.BASE_SCHEME
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds the back stack for a deep link: MainActivity, sometimes given the URI, optionally
     * InStadiaActivity, then the screen from getIntentForUri. The returned builder always holds at
     * least one intent, because invalid input returns early with MainActivity and the count check
     * at the end adds it when the branches pushed nothing. The bundle is used only on the agenda
     * details path.
     */
    fun buildStack(context: Context, uri: Uri?, bundle: Bundle? = null): TaskStackBuilder {
        val taskStackBuilder = TaskStackBuilder.create(context)
        // A null URI, a foreign scheme or a URI with no authority, such as rg:foo, gets a plain
        // MainActivity and nothing else.
        if (uri == null || uri.scheme != NavigationUtils.BASE_SCHEME || uri.authority == null) {
            taskStackBuilder.addNextIntent(MainActivity.getLaunchIntent(context))
            return taskStackBuilder
        }

        when (uri.authority) {
            // Branches without a root intent put only what getIntentForUri returns on the stack.
            // When that is null, for example favorites with the page switched off, MainActivity
            // alone is added at the end.
            NavigationUtils.AUTHORITY_TABLES -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_MATCHES -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_MATCH_CENTER -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
                addUriToTask(context, taskStackBuilder, uri)
            }
            // Only a MainActivity carrying the URI is pushed. getIntentForUri would return the
            // same kind of intent for a prog URI, so calling addUriToTask here would push a
            // second, identical MainActivity.
            NavigationUtils.AUTHORITY_PROGRAM -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
            }
            NavigationUtils.AUTHORITY_NEWS -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context, NavigationUtils.URI_NEWS
                    )
                )
                if (uri != NavigationUtils.URI_NEWS) {
                    addUriToTask(context, taskStackBuilder, uri)
                }
            }
            NavigationUtils.AUTHORITY_VIDEOS -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context, NavigationUtils.URI_VIDEOS
                    )
                )
                if (uri != NavigationUtils.URI_VIDEOS) {
                    addUriToTask(context, taskStackBuilder, uri)
                }
            }
            NavigationUtils.AUTHORITY_PHOTOS -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context, NavigationUtils.URI_PHOTOS
                    )
                )
                if (uri != NavigationUtils.URI_PHOTOS) {
                    addUriToTask(context, taskStackBuilder, uri)
                }
            }
            NavigationUtils.AUTHORITY_TICKETS -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_TICKET -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_AGENDA -> {
                taskStackBuilder
                    .addNextIntent(MainActivity.getLaunchIntent(context))
                    .addNextIntent(InStadiaActivity.getLaunchIntent(context))
                if (uri == NavigationUtils.URI_AGENDA_DETAILS) {
                    val intent = AgendaActivity.getLaunchIntent(context)
                    if (intent != null) {
                        taskStackBuilder.addNextIntent(intent)
                        addUriToTask(context, taskStackBuilder, uri, bundle)
                    }
                } else {
                    addUriToTask(context, taskStackBuilder, uri)
                }
            }
            NavigationUtils.AUTHORITY_FOOD -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_FAVORITES -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_OPINION -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_CONTACT -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_INSTADIA -> {
                taskStackBuilder.addNextIntent(MainActivity.getLaunchIntent(context))
                if (uri != NavigationUtils.URI_INSTADIA_HOME) {
                    taskStackBuilder.addNextIntent(InStadiaActivity.getLaunchIntent(context))
                }
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_FANXP -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_PLAYERS_LIST -> {
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_PLAYERS -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_MAP -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
                addUriToTask(context, taskStackBuilder, uri)
            }
            NavigationUtils.AUTHORITY_GAMING -> {
                taskStackBuilder.addNextIntent(
                    MainActivity.getLaunchIntent(
                        context,
                        uri
                    )
                )
                addUriToTask(context, taskStackBuilder, uri)
            }
            else -> {
                // An unknown authority under rg falls back to a plain MainActivity, without the
                // URI.
                taskStackBuilder.addNextIntent(MainActivity.getLaunchIntent(context))
            }
        }
        if (taskStackBuilder.intentCount == 0) {
            taskStackBuilder.addNextIntent(MainActivity.getLaunchIntent(context))
        }
        return taskStackBuilder
    }

    fun getIntentForUri(context: Context, uri: Uri?, bundle: Bundle? = null): Intent? {
        return when {
            // Opens FoodOrderActivity directly, without the availability and login checks that
            // getFoodIntent applies.
            uri == URI_FOOD -> FoodOrderActivity.getLaunchIntent(context)
            uri != null && uri.scheme == URI_MAP.scheme && uri.authority == URI_MAP.authority -> {
                val isFilterUri = uri.pathSegments.firstOrNull { it == PATH_FILTER } != null
                if (isFilterUri) {
                    val filterId = uri.lastPathSegment
                    when {
                        filterId != null -> CybelioActivity.getLaunchIntentForFilterAction(
                            context,
                            filterId
                        )
                        else -> CybelioActivity.getLaunchIntent(context)
                    }
                } else {
                    val arcgisId = uri.lastPathSegment
                    when {
                        arcgisId != null -> CybelioActivity.getLaunchIntentForAction(
                            context,
                            arcgisId,
                            5,
                            11
                        )
                        else -> CybelioActivity.getLaunchIntent(context)
                    }
                }
            }
            uri == URI_AGENDA -> AgendaActivity.getLaunchIntent(context)
            uri == URI_AGENDA_DETAILS -> {
                // The caller must put the Event in the bundle under EVENT_EXTRA. Without it, no
                // intent results and buildStack adds nothing on top.
                val event =
                    bundle?.getParcelable<Event>("EVENT_EXTRA")
                if (event != null) {
                    AgendaEventDetailsActivity.getLaunchIntent(context, event)
                } else {
                    null
                }
            }
            uri == URI_TICKETS -> TicketsActivity.getLaunchIntent(context)
            uri == URI_TICKET_DETAILS -> TicketsActivity.getLaunchIntent(context, true)
            // Yields null when the favorites page is switched off.
            uri == URI_FAVORITES -> getFavoritesIntent(context)
            uri == URI_OPINION -> MyOpinionActivity.getLaunchIntent(context)
            uri == URI_CONTACT -> HelpActivity.getLaunchIntent(context, uri)
            uri == URI_INSTADIA_HOME -> InStadiaActivity.getLaunchIntent(context)
            uri == URI_NEWS -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_VIDEOS -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_PHOTOS -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_MATCHES_COMPLETED -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_MATCHES_LIVE -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_MATCHES_FORTHCOMING -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_PLAYERS_MEN_RANKINGS -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_PLAYERS_WOMEN_RANKINGS -> MainActivity.getLaunchIntent(context, uri)
            uri == URI_FAN_XP -> FanActivity.getLaunchIntent(context)
            uri == URI_GAMING_DASHBOARD -> GamingActivity.getLaunchIntent(context)
            uri == URI_GAMING_FANTASY -> GamingDetailsActivity.getFantasyLaunchIntent(context)
            uri == URI_GAMING_BRACKET -> GamingDetailsActivity.getBracketLaunchIntent(context)
            uri == URI_GAMING_QUIZ -> GamingDetailsActivity.getQuizLaunchIntent(context)
            // Takes any matchcenter link, whatever its path. The id is the last segment minus its
            // first four characters, so abcdSM001 becomes SM001. This strips the year prefix that
            // convertToDeepLink adds when that year is four characters long. A missing segment
            // gives an empty id, and the two chapter names are passed on in this order.
            uri != null && uri.authority == AUTHORITY_MATCH_CENTER -> {
                val chaptersList = arrayListOf<String>()
                chaptersList.add(XitiTracker.CHAPTER_MATCHES)
                chaptersList.add(XitiTracker.CHAPTER_DETAILS)
                val matchId = uri.lastPathSegment?.drop(4).orEmpty()
                NavigationUtils.getMatchDetailsIntent(context, matchId, R.id.id_menu_matches, chaptersList)
            }
            uri != null && uri.authority == AUTHORITY_TABLES -> {
                MainActivity.getLaunchIntent(context, uri)
            }
            uri != null && uri.authority == AUTHORITY_PROGRAM -> {
                MainActivity.getLaunchIntent(context, uri)
            }
            // Reached only by news URIs that are not exactly URI_NEWS; an empty or missing last
            // segment returns null.
            uri != null && uri.authority == AUTHORITY_NEWS -> {
                val articleId = uri.lastPathSegment
                if (articleId != null && articleId.isNotEmpty()) {
                    NewsDetailsActivity.getLaunchIntent(context, articleId)
                } else {
                    null
                }
            }
            uri != null && uri.authority == AUTHORITY_VIDEOS -> {
                val id = uri.lastPathSegment
                if (id != null && id.isNotEmpty()) {
                    // Only the last constructor argument carries the id; the other fields are left
                    // empty, null or false.
                    val videoData = VideoActivity.VideoData(null, "", "", false, null, id)
                    VideoActivity.getLaunchIntent(context, videoData)
                } else {
                    null
                }
            }
            uri != null && uri.authority == AUTHORITY_PHOTOS -> {
                val id = uri.lastPathSegment
                if (id != null && id.isNotEmpty()) {
                    PhotoGalleryActivity.getLaunchIntent(context, null, id)
                } else {
                    null
                }
            }
            uri != null && uri.authority == AUTHORITY_INSTADIA && uri.pathSegments.getOrNull(0) == "news" -> {
                val id = uri.lastPathSegment.orEmpty()
                NewsDetailsActivity.getLaunchIntent(context, id, true)
            }
            uri != null && uri.authority == AUTHORITY_PLAYERS && uri.pathSegments.getOrNull(0) == "player" -> {
                val id = uri.lastPathSegment?.toLongOrNull() ?: 0L
                PlayerDetailsActivity.getLaunchIntent(context, id)
            }
            else -> null
        }
    }

    /**
     * When the fooding page is on, a logged-in user gets FoodOrderActivity and a logged-out user
     * gets LoginActivity carrying URI_FOOD. When it is off, a TransparentDialogActivity shows the
     * config's food availability label, or the bundled string when the label is null or empty.
     * getTicketIntent, getAgendaIntent and getFanZoneIntent below have the same shape.
     */
    fun getFoodIntent(context: Context): Intent {
        return if (checkIsPageAvailable("fooding")) {
            val intent = Intent(context, FoodOrderActivity::class.java)
            wrapLoginIntent(context, intent, NavigationUtils.URI_FOOD)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.food?.availabilityLabel?.localizedString.orEmpty()
                .ifEmpty { context.getString(R.string.content_availability_food) }
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    /**
     * The flag travels as the OPEN_FIRST_TICKET extra on the tickets intent. A logged-out user
     * gets LoginActivity with URI_TICKETS instead, so the flag is not carried.
     */
    fun getTicketIntent(context: Context, openFirstTicket: Boolean = false): Intent {
        return if (checkIsPageAvailable("ticketing_instadia")) {
            val intent = Intent(context, TicketsActivity::class.java)
            intent.putExtra("OPEN_FIRST_TICKET", openFirstTicket)
            wrapLoginIntent(context, intent, NavigationUtils.URI_TICKETS)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.tickets?.availabilityLabel?.localizedString.orEmpty()
                .ifEmpty { context.getString(R.string.content_availability_ticketing) }
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    fun getAgendaIntent(context: Context): Intent {
        return if (checkIsPageAvailable("agenda")) {
            val intent = Intent(context, AgendaActivity::class.java)
            wrapLoginIntent(context, intent, NavigationUtils.URI_AGENDA)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.calendar?.availabilityLabel?.localizedString.orEmpty()
                .ifEmpty { context.getString(R.string.content_availability_calendar) }
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    /**
     * Uses the same gate as the food intent but skips the login step, so the map also opens for
     * logged-out users.
     */
    fun getGeneralMapIntent(context: Context): Intent {
        return if (checkIsPageAvailable("map")) {
            Intent(context, CybelioActivity::class.java)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.map?.availabilityLabel?.localizedString.orEmpty()
                .ifEmpty { context.getString(R.string.content_availability_map) }
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    fun getFanZoneIntent(context: Context): Intent {
        return if (checkIsPageAvailable("fan_pass")) {
            val intent = Intent(context, FanActivity::class.java)
            wrapLoginIntent(context, intent, NavigationUtils.URI_FAN_XP)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.rgFanExperienceBanner?.availabilityLabel?.localizedString.orEmpty()
                .ifEmpty { context.getString(R.string.content_availability_fan_pass) }
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    /**
     * Returns null instead of a dialog when the page is off. getIntentForUri passes that null on,
     * and buildStack then falls back to MainActivity.
     */
    fun getFavoritesIntent(context: Context): Intent? {
        return if (checkIsPageAvailable("favorites")) {
            MainActivity.getLaunchIntent(context, NavigationUtils.URI_FAVORITES)
        } else {
            null
        }
    }

    /**
     * Like getFavoritesIntent, this and getGamingIntent return null when their page is off, so
     * callers must handle null. Gaming is gated on fantasy_game, not on the gaming_* page names
     * used by the game-specific helpers below.
     */
    fun getMyOpinionIntent(context: Context): Intent? {
        return if (checkIsPageAvailable("your_opinion")) {
            Intent(context, MyOpinionActivity::class.java)
        } else {
            null
        }
    }

    fun getGamingIntent(context: Context): Intent? {
        return if (checkIsPageAvailable("fantasy_game")) {
            Intent(context, GamingActivity::class.java)
        } else {
            null
        }
    }

    /**
     * When the page is off, the dialog text comes from the config label alone, with no
     * string-resource fallback, unlike the food and ticket helpers. The quiz and bracket helpers
     * below do the same.
     */
    fun getFantasyGameIntent(context: Context): Intent {
        return if (checkIsPageAvailable("gaming_fantasy_game")) {
            GamingDetailsActivity.getFantasyLaunchIntent(context)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.gamingFantasyGame?.availabilityLabel?.localizedString.toString()
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    fun getQuizGameIntent(context: Context): Intent {
        return if (checkIsPageAvailable("gaming_quiz")) {
            GamingDetailsActivity.getQuizLaunchIntent(context)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.gamingQuizGame?.availabilityLabel?.localizedString.toString()
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    fun getBracketGameIntent(context: Context): Intent {
        return if (checkIsPageAvailable("gaming_bracket")) {
            GamingDetailsActivity.getBracketLaunchIntent(context)
        } else {
            val description = RgApi.config.contentAvailabilityExtensions?.gamingBracketGame?.availabilityLabel?.localizedString.toString()
            TransparentDialogActivity.getLaunchIntent(context, description)
        }
    }

    /**
     * Pushes the intent when getIntentForUri finds one and does nothing otherwise, which is why
     * buildStack checks the intent count at the end.
     */
    private fun addUriToTask(
        context: Context,
        taskStack: TaskStackBuilder,
        uri: Uri,
        bundle: Bundle? = null
    ) {
        val intent = getIntentForUri(context, uri, bundle)
        if (intent != null) {
            taskStack.addNextIntent(intent)
        }
    }

    /**
     * A logged-in user gets the prepared intent unchanged. Anyone else gets LoginActivity with the
     * target URI as its data, and the prepared intent, extras included, is dropped.
     */
    private fun wrapLoginIntent(context: Context, intent: Intent, uri: Uri): Intent {
        return if (LoginManager.isLoggedIn()) {
            intent
        } else {
            LoginActivity.getLaunchIntent(context).apply {
                data = uri
            }
        }
    }

    /**
     * Picks the infosys details screen only when RgApi.config.infosys exists and isActivated is
     * true. A missing infosys block or false picks MatchDetailsActivity, and both screens get the
     * same arguments.
     */
    fun getMatchDetailsIntent(
        context: Context,
        matchId: String,
        menuItemId: Int,
        chaptersList: ArrayList<String>
    ): Intent {
        return if (RgApi.config.infosys?.isActivated == true) {
            MatchDetailsByInfosysActivity.getLaunchIntent(context, matchId, menuItemId, chaptersList)
        } else {
            MatchDetailsActivity.getLaunchIntent(context, matchId, menuItemId, chaptersList)
        }
    }

    /**
     * Every availability check in this object goes through here, and it reads RgApi.config at call
     * time.
     */
    private fun checkIsPageAvailable(pageName: String): Boolean {
        return RgApi.config.isPageAvailable(pageName)
    }

    /**
     * Rewrites a web URL into an rg deep link by substring tests on the whole string, host and
     * query included. It returns the input unchanged when no branch fits or the needed part is
     * missing. The first matching branch wins, so order matters: a URL containing both players and
     * article becomes a player link, and article is tested before video.
     */
    fun convertToDeepLink(url: String): String {
        return when {
            url.contains(AUTHORITY_PLAYERS) -> {
                val uri = Uri.parse(url)
                val matchId = uri.lastPathSegment?.split("-")?.getOrNull(0)
                if (matchId != null) {
                    val oddaUri =
                        NavigationUtils.URI_PLAYER_DETAILS.buildUpon().appendPath(matchId).build()
                    oddaUri.toString()
                } else {
                    url
                }
            }

            url.contains(AUTHORITY_ARTICLE) -> {
                val uri = Uri.parse(url)
                val articleId = uri.lastPathSegment
                if (articleId != null) {
                    val oddaUri = NavigationUtils.URI_NEWS.buildUpon().appendPath(articleId).build()
                    oddaUri.toString()
                } else {
                    url
                }
            }

            url.contains(AUTHORITY_VIDEO) -> {
                val uri = Uri.parse(url)
                val videoId = uri.lastPathSegment
                if (videoId != null) {
                    val oddaUri =
                        NavigationUtils.URI_VIDEOS.buildUpon().appendPath(videoId).build()
                    oddaUri.toString()
                } else {
                    url
                }
            }

            url.contains(AUTHORITY_PHOTOS_GALLERY) -> {
                val uri = Uri.parse(url)
                val photoId = uri.lastPathSegment
                if (photoId != null) {
                    val oddaUri =
                        NavigationUtils.URI_PHOTOS.buildUpon().appendPath(photoId).build()
                    oddaUri.toString()
                } else {
                    url
                }
            }

            url.contains(PATH_RESULTS) -> {
                val uri = Uri.parse(url)
                val categoryId = uri.lastPathSegment
                if (categoryId != null) {
                    val oddaUri =
                        NavigationUtils.URI_TABLES.buildUpon().appendPath(categoryId).build()
                    oddaUri.toString()
                } else {
                    url
                }
            }

            url.contains(PATH_ORDER_OF_PLAY) -> {
                val uri = Uri.parse(url)
                val matchId = uri.getQueryParameter("date")?.replace("-", "")
                if (matchId != null) {
                    val oddaUri =
                        NavigationUtils.URI_PROGRAM.buildUpon().appendPath(matchId).build()
                    oddaUri.toString()
                } else {
                    url
                }
            }

            url.contains(AUTHORITY_MATCHES) && Uri.parse(url).lastPathSegment != AUTHORITY_MATCHES -> {
                val year = RgApi.config.infosys?.year.orEmpty()
                val segment = Uri.parse(url).lastPathSegment
                if (segment != null && year.isNotEmpty()) {
                    Uri.Builder().scheme(NavigationUtils.BASE_SCHEME).authority(
                        NavigationUtils.AUTHORITY_MATCH_CENTER
                    ).appendPath(year + segment).build().toString()
                } else {
                    url
                }
            }

            // A URL whose last segment is exactly matches fails the previous branch's second test,
            // so it lands here and goes to the completed-matches list.
            Uri.parse(url).lastPathSegment == AUTHORITY_MATCHES -> {
                Uri.Builder().scheme(NavigationUtils.BASE_SCHEME).authority(
                    NavigationUtils.AUTHORITY_MATCHES
                ).path(NavigationUtils.PATH_COMPLETED_MATCHES).build().toString()
            }

            // Checked after the matches branches, so a URL containing both words becomes a match
            // link, not the live list.
            url.contains(AUTHORITY_LIVE) -> {
                Uri.Builder().scheme(NavigationUtils.BASE_SCHEME).authority(
                    NavigationUtils.AUTHORITY_MATCHES
                ).path(NavigationUtils.PATH_LIVE).build().toString()
            }

            // The gaming branches look for the word followed by a dot, as in a subdomain label,
            // and ignore the rest of the URL; the links they build equal the URI_GAMING_* values.
            url.contains("fantasy.") -> {
                Uri.Builder().scheme(NavigationUtils.BASE_SCHEME)
                    .authority(AUTHORITY_GAMING).appendPath(PATH_FANTASY_GAME).build().toString()
            }

            url.contains("quiz.") -> {
                Uri.Builder().scheme(NavigationUtils.BASE_SCHEME)
                    .authority(AUTHORITY_GAMING).appendPath(PATH_QUIZ_GAME).build().toString()
            }

            url.contains("bracket.") -> {
                Uri.Builder().scheme(NavigationUtils.BASE_SCHEME)
                    .authority(AUTHORITY_GAMING).appendPath(PATH_BRACKET_GAME).build().toString()
            }

            url.contains("dashboard.") -> {
                Uri.Builder().scheme(NavigationUtils.BASE_SCHEME)
                    .authority(AUTHORITY_GAMING).appendPath(PATH_DASHBOARD).build().toString()
            }

            else -> {
                // Any URL that no substring test matches is returned as given.
                url
            }
        }
    }

    /**
     * Scheme of every link this object builds, and the only scheme that buildStack accepts.
     */
    private const val BASE_SCHEME = "rg"
    private const val PATH_PLAYER = "player"
    private const val PATH_NEWS = "news"
    private const val PATH_HOME = "home"
    const val PATH_DASHBOARD = "dashboard"
    const val PATH_FANTASY = "fantasy"
    const val PATH_QUIZ_GAME = "quiz"
    const val PATH_FANTASY_GAME = "fantasygame"
    const val PATH_BRACKET_GAME = "bracket"
    private const val PATH_DETAILS = "details"
    private const val PATH_COMPLETED_MATCHES = "completed"
    private const val PATH_FORTHCOMING = "forthcoming"
    private const val PATH_MEN_RANKING = "men/top"
    private const val PATH_WOMEN_RANKING = "women/top"
    private const val PATH_TICKET_DETAILS = "ticketdetail"
    private const val PATH_ACCESS = "access"
    private const val PATH_LIVE = "live"
    private const val PATH_FILTER = "filter"
    /**
     * These two paths are sought only as substrings of web URLs in convertToDeepLink, never as
     * paths of rg links.
     */
    private const val PATH_ORDER_OF_PLAY = "order-of-play"
    private const val PATH_RESULTS = "results"

    /* AUTHORITIES */
    private const val AUTHORITY_NEWS = "news"
    private const val AUTHORITY_PROGRAM = "prog"
    private const val AUTHORITY_PLAYERS = "players"
    private const val AUTHORITY_GAMING = "gaming"
    private const val AUTHORITY_VIDEOS = "videos"
    private const val AUTHORITY_PHOTOS = "photos"
    private const val AUTHORITY_TICKETS = "tickets"
    private const val AUTHORITY_TICKET = "ticket"
    private const val AUTHORITY_AGENDA = "agenda"
    private const val AUTHORITY_FANXP = "fanxp"
    private const val AUTHORITY_FOOD = "food"
    private const val AUTHORITY_FAVORITES = "favorites"
    private const val AUTHORITY_MATCH_CENTER = "matchcenter"
    private const val AUTHORITY_TABLES = "draws"
    private const val AUTHORITY_MATCHES = "matches"
    private const val AUTHORITY_PLAYERS_LIST = "playerlist"
    private const val AUTHORITY_INSTADIA = "instadia"
    private const val AUTHORITY_MAP = "map"
    private const val AUTHORITY_OPINION = "opinion"
    private const val AUTHORITY_CONTACT = "contact"
    /**
     * The authorities from here down are sought only as substrings of web URLs in
     * convertToDeepLink; no rg URI is built with them.
     */
    private const val AUTHORITY_ARTICLE = "article"
    private const val AUTHORITY_VIDEO = "video"
    private const val AUTHORITY_PHOTOS_GALLERY = "photo-gallery"
    private const val AUTHORITY_LIVE = "live"
}
