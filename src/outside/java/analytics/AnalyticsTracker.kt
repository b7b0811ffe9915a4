package analytics

import android.content.Context
import android.util.Log
import android.util.SparseLongArray
import io.piano.android.analytics.model.User
import java.util.Collections
import java.util.UUID
import app.ticket.TicketStatus
import tracking.SiteLevels

class AnalyticsTracker(private val context: Context,
                       private val userSession: AccountStore) {

    var xitiSdk: ah.b_2? = null

    private var mediaSession: hi.o_2? = null

    /**
     * Does nothing for an empty content id. One media session is reused across calls until STOP
     * clears it, so PLAY, PAUSE and RESUME for the same clip share one session id.
     */
    fun trackVideoAction(content: String, action: VideoAction, videoDuration: Long, videoTheme: String, position: Int) {

        if (content.isNotEmpty()) {
            if (mediaSession == null) {
                if (hi.f_2.t == null) {
                    // Fails with IllegalStateException when hi.f_2.t is null, before any session
                    // state is touched.
                    throw IllegalStateException("Piano Analytics SDK is not initialized! Make sure that you initialize it")
                }
                val pianoAnalytics = hi.f_2.t!!
                val eventProcessor = pianoAnalytics.r
                // A fresh random id is drawn for each new session, so a clip started again after
                // STOP is reported under a different id.
                val sessionId = UUID.randomUUID().toString()
                if (content.isEmpty()) {
                    throw IllegalArgumentException("Content id can't be empty")
                }
                if (sessionId.isEmpty()) {
                    throw IllegalArgumentException("Media session id can't be empty")
                }
                val session = hi.o_2(sessionId, content, eventProcessor, eventProcessor.a as ae.a_2)
                mediaSession = session
                // Both heartbeat tables hold the single entry 0 → 40. They differ only in the last
                // argument passed to hi.o_2.d (5 here, 1 for the buffer table).
                val heartbeat = SparseLongArray()
                heartbeat.put(0, 40L)
                if (heartbeat.size() <= 0) {
                    throw IllegalArgumentException("Can't set empty heartbeat values")
                }
                session.f = true
                hi.o_2.d(session.d, heartbeat, 5L)
                val bufferHeartbeat = SparseLongArray()
                bufferHeartbeat.put(0, 40L)
                if (bufferHeartbeat.size() <= 0) {
                    throw IllegalArgumentException("Can't set empty buffer heartbeat values")
                }
                hi.o_2.d(session.e, bufferHeartbeat, 1L)
            }

            // Copied to a local so the null check smart-casts. The STOP branch sets mediaSession
            // to null while this local is still in use.
            val session = mediaSession
            if (session != null) {
                // Each key goes through ki.l_2.a before its ki.k is built. hitClick keeps the same
                // pairing.
                ki.l_2.a("av_content_type")
                val contentType = ki.k("av_content_type", "Video")
                ki.l_2.a("av_player")
                val player = ki.k("av_player", "1")
                ki.l_2.a("av_broadcasting_type")
                val broadcastingType = ki.k("av_broadcasting_type", "Clip")
                ki.l_2.a("av_content")
                val contentProperty = ki.k("av_content", content)
                ki.l_2.a("av_content_theme1")
                val theme = ki.k("av_content_theme1", videoTheme)
                ki.l_2.a("av_content_duration")
                val duration = ki.k("av_content_duration", videoDuration)
                ki.l_2.a("site_level2")
                // Replaced on every call, so the theme and duration passed with the latest action
                // are what the session carries. site_level2 is always 1 here.
                session.g = arrayOf(
                    contentType,
                    player,
                    broadcastingType,
                    contentProperty,
                    theme,
                    duration,
                    ki.k("site_level2", 1)
                )

                when (action) {
                    VideoAction.PLAY -> {
                        val noProperties = arrayOf<ki.k>()
                        // PLAY zeroes the n, k_2 and l counters before sending av.play and then
                        // av.start.
                        session.n = 0L
                        session.k_2 = 0
                        session.l = 0
                        session.f()
                        session.e()
                        session.b.a(session.a("av.play", *noProperties))
                        session.c("av.start", arrayOf<ki.k>(), hi.m_2(session, 1))
                    }
                    VideoAction.PAUSE -> {
                        val noProperties = arrayOf<ki.k>()
                        // n becomes the time since the last recorded total, and m accumulates it.
                        // Example: elapsed 12000 with m at 9000 gives n = 3000 and m = 12000.
                        val elapsed = System.currentTimeMillis() - session.b()
                        val lastTotal = session.m
                        session.n = elapsed - lastTotal
                        session.m = lastTotal + session.n
                        session.k_2 = session.l
                        // The previous position moves to k_2. A negative position is stored as 0.
                        session.l = if (position < 0) 0 else position
                        session.f()
                        session.e()
                        session.b.a(session.a("av.pause", *noProperties))
                    }
                    VideoAction.RESUME -> session.c("av.resume", arrayOf<ki.k>(), hi.l_2(session, position, 1))
                    VideoAction.STOP -> {
                        // av.stop is sent before the fields are reset and the session is dropped,
                        // so the stop event still carries this session's values.
                        session.c("av.stop", arrayOf<ki.k>(), hi.l_2(session, position, 0))
                        session.t = UUID.randomUUID().toString()
                        session.j = ""
                        session.k_2 = 0
                        session.l = 0
                        session.n = 0L
                        mediaSession = null
                    }
                }

                Log.i("XITI", "hitBrightcoveAction:$content action:${action.name}")
            }
        }

    }

    fun identifyVisitor() {
        // A logged-in user is passed with their email, or "" if no account is returned. Otherwise
        // null is passed. Nothing happens while xitiSdk is null.
        if (userSession.isLoggedIn()) {
            (xitiSdk?.f as hi.a0_2?)?.p(User(userSession.getAccount()?.email ?: "", "", true))

        } else {
            (xitiSdk?.f as hi.a0_2?)?.p(null)
        }

        Log.i("XITI","identifyVisitor: isLoggedIn=${userSession.isLoggedIn()}")

    }

    fun trackCarouselNavigation(page: String?) {
        // A null page becomes "", which hitClick ignores, so no event is sent.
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
        // The log line runs inside the first lambda given to vi.e_2, not when trackPage returns.
        aj.i0_2(PageViewSingle(page, chapter2, chapter3, screenName, levelIndex, this, extraProperties), 2)
            .h(mj.f_2.b)
            .f(vi.e_2({
                Log.i("XITI","hitPageView: chapter1: $page" +
                        (chapter2?.let { " chapter2: $it" } ?: "") +
                        (chapter3?.let { " chapter3: $it" } ?: ""))
            }, { }))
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
        // Any RuntimeException is logged and swallowed, so tracking never throws to the caller.
        try {
            if (page.isNotEmpty()) {
                val eventName = when (navigationType) {
                    NavigationType.NAVIGATION -> "click.navigation"
                    NavigationType.ACTION -> "click.action"
                    NavigationType.EXIT -> "click.exit"
                }

                ki.l_2.a("click")
                val click = ki.k("click", page)
                ki.l_2.a("click_chapter1")
                val clickChapter1 = ki.k("click_chapter1", chapter1 ?: "")
                ki.l_2.a("click_chapter2")
                val clickChapter2 = ki.k("click_chapter2", chapter2 ?: "")
                ki.l_2.a("click_chapter3")
                val clickChapter3 = ki.k("click_chapter3", chapter3 ?: "")
                ki.l_2.a("site_level2")
                val siteLevelProperty = ki.k("site_level2", SiteLevels.forIndex(siteLevel))
                ki.l_2.a("env_language")
                // Every language other than defaultLanguage is reported as "Français".
                val language = if (getCurrentLanguage() == defaultLanguage) "English" else "Français"
                val properties = arrayListOf(
                    click,
                    clickChapter1,
                    clickChapter2,
                    clickChapter3,
                    siteLevelProperty,
                    ki.k("env_language", language)
                )

                // Extra properties are appended after the defaults, and each key passes through
                // ki.l_2.a like the fixed ones.
                if (extraProperties != null) {
                  for ((key, value) in extraProperties) {
                      ki.l_2.a(key)
                      properties.add(ki.k(key, value))
                  }
                }

                // With no SDK set, nothing is sent but the click is still logged.
                val sdk = xitiSdk
                if (sdk != null) {
                    // LinkedHashSet keeps insertion order and drops properties that compare equal.
                    val propertySet = LinkedHashSet<ki.k>()
                    propertySet.addAll(properties)
                    if (eventName.isBlank()) {
                        throw IllegalStateException("Event name should be filled")
                    }
                    sdk.a(ki.d_2(eventName, Collections.unmodifiableSet(propertySet)))
                }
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
        hitClick(navigationType, click, siteLevel, chapter1, chapter2, chapter3, null)
    }

    companion object {
        // Site level follows the declaration order of the status constants
        fun TicketStatus.toSiteLevelPair() = Pair(
            "x3", when (ordinal) {
                0 -> 1
                1 -> 2
                2 -> 3
                3, 4 -> 4
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
