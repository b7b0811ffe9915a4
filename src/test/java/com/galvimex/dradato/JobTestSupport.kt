package com.galvimex.dradato

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.DeepLinkRouter
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import androidx.media3.session.MediaSessionService
import com.galvimex.dradato.services.music.MusicService
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.home.ui.HomeFragment
import com.galvimex.dradato.ui.main.MainActivity
import livematchesviewmodel.store
import com.galvimex.dradato.ui.splash.SplashActivity
import com.google.android.material.button.MaterialButton
import androidx.cardview.widget.CardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.animation.ValueAnimator
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import server.ReplacementServer
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.file.Paths
import java.nio.file.StandardOpenOption.CREATE
import java.nio.file.StandardOpenOption.WRITE

/**
 * Android creates the manifest's content providers (Firebase's init provider among them) before the application's
 * onCreate; Robolectric creates them after it, so this does that one step first. The replacement server starts before
 * it too, so that the loads the application starts reach it.
 */
class ProvidersFirstApplication : RgApplication() {
    lateinit var turn: FileLock
    lateinit var server: ReplacementServer

    override fun onCreate() {
        // The server's port is one per machine: test runs of other checkouts wait for their turn.
        turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "replacement-server.lock"), CREATE, WRITE).lock()
        server = ReplacementServer.start()
        // The manifest declares no Firebase Sessions service (no manifest merger), so Android binds none; Robolectric
        // would bind it with no binder, and the sessions' first message, sent once the user consents, would end the process.
        shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(this)
        // The last test's Koin ends as this one starts, not at that test's end: work that its closed screens still ran
        // (a home state's mapping) would meet no Koin and end the process through Crashlytics' handler.
        stopKoin()
        super.onCreate()
    }
}

/**
 * A job as the program reaches it: the replacement server runs, the manifest's application starts (tests use
 * `@Config(application = ProvidersFirstApplication::class)`), and screens open the way the app opens them.
 */
abstract class JobTest {

    protected lateinit var server: ReplacementServer
    private val opened = ArrayList<ActivityController<*>>()
    private var turn: FileLock? = null
    private var music: ServiceController<MusicService>? = null

    @Before
    fun startServer() {
        val application = RuntimeEnvironment.getApplication() as ProvidersFirstApplication
        turn = application.turn
        server = application.server
        // Animations off, as for tests on a device: Robolectric would run a screen's animation to its end within its
        // start, moving the clock on by its length (3.2 s for the article's arrows) past what the test looks for.
        ValueAnimator.setDurationScale(0f)
        // DeepLinkRouter, an object that outlives each test in the JVM, looks its repositories up in Koin once: it is
        // given this test's, so that no sign-in or session of an earlier test is read.
        DeepLinkRouter::class.java.declaredFields.filter { it.type == Lazy::class.java }.forEach { field ->
            val type = (field.genericType as ParameterizedType).actualTypeArguments[0] as Class<*>
            val lookup = field.apply { isAccessible = true }.get(DeepLinkRouter)
            lookup.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(lookup, GlobalContext.get().get<Any>(type.kotlin))
        }
        // The screens' player containers bind the music service: Android creates it and hands its binder to them;
        // Robolectric is told which.
        val app = RuntimeEnvironment.getApplication()
        music = Robolectric.buildService(MusicService::class.java).create().also {
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, MusicService::class.java), it.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
            )
        }
    }

    @After
    fun closeScreensAndServer() {
        // Closed again, so the app counts as not running for the next test.
        closeAll()
        // Its end releases its media session, whose id must be unique while it lives.
        runCatching { music?.destroy() }
        if (::server.isInitialized) server.stop()
        turn?.channel()?.close()
    }

    /**
     * Runs the main thread's queue while background loads finish, for about [millis]; its clock moves on as the real
     * one does, so that delayed posts run as on a device.
     */
    protected fun idle(millis: Long = 1_000) {
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline)
    }

    /** Idles until [done] holds or [millis] pass; returns whether it held. */
    protected fun idleUntil(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return done()
    }

    /** The user leaves the app: every screen opened so far closes (Android destroys them). */
    protected fun closeAll() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened += controller
        return controller.get()
    }

    /**
     * Opens the [type] screen that [from] started (waited for, as a link is routed once its screen is ready); other
     * intents it started before it are passed over.
     */
    protected fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        idleUntil {
            next = next ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            next != null
        }
        assertEquals(type.name, next?.component?.className)
        return launch(type, next)
    }

    /** [from] started [screen], a single-task screen, again: Android hands it that intent through onNewIntent. */
    protected fun renew(screen: Activity, from: Activity = screen) {
        var next: Intent? = null
        idleUntil { next = next ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == screen.javaClass.name }; next != null }
        opened.single { it.get() === screen }.newIntent(next)
    }

    /** The user comes back to [screen] once the screens started over it have closed (Android stopped it under them). */
    protected fun returnTo(screen: Activity) {
        opened.single { it.get() === screen }.pause().stop().restart().resume()
    }

    /**
     * The sign-in that the account screen [account] opened: the sign-in page (the server's stand-in) sends the browser
     * back through the callback link, with its code or [code] in its place; the account screen the link opens sends
     * the code to the server and closes, and the user comes back to [account].
     */
    protected fun signInFrom(account: AccountActivity, code: String? = null) {
        val page = URL(shadowOf(account).nextStartedActivity.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val callback = page.getHeaderField("Location").let { if (code == null) it else it.replace(Regex("code=[^&]*"), "code=$code") }
        val router = launch(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        val back = follow(router, AccountActivity::class.java)
        assertTrue("the callback's account screen closes", idleUntil { back.isFinishing })
        returnTo(account)
    }

    /** The splash, waited for until it hands on (remote config, consent, notification choice); the user answers the consent notice. */
    protected fun throughSplash(splash: SplashActivity, agree: Boolean): MainActivity {
        tap(splash.window.decorView, if (agree) "Agree" else "Refuse")
        assertTrue(
            "the splash goes on after the remote config, the consent and the notification choice",
            idleUntil(30_000) { splash.isFinishing },
        )
        return follow(splash, MainActivity::class.java)
    }

    /** The root fragment of the main screen's tab shown now (each tab's root lies in its own nav host), if it is a [T]. */
    protected inline fun <reified T : Fragment> MainActivity.shownTab(): T? =
        supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? T }

    /** The app's prompt to sign in, once it shows: the user taps "Sign in". */
    protected fun acceptSignInPrompt() = shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** The app's alert dialog, once it shows. */
    protected fun shownAlert(): AlertDialog = awaited("the dialog shows") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog? }

    /** What [find] gives once it gives something (a view, a page, a fragment that may come later), idled for; [what] names it. */
    protected fun <T : Any> awaited(what: String, millis: Long = 20_000, find: () -> T?): T {
        var found: T? = null
        assertTrue(what, idleUntil(millis) { find().also { found = it } != null })
        return found!!
    }

    /** Taps the innermost view under [root] that shows [text] and takes taps, once it shows. */
    protected fun tap(root: View, text: String) {
        assertTrue(root.shownTexts().toString(), idleUntil { text in root.shownTexts() })
        fun tappable(view: View): List<View> = listOfNotNull(view.takeIf { it.hasOnClickListeners() && text in view.shownTexts() }) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tappable(group.getChildAt(it)) } } ?: emptyList())
        tappable(root).last().performClick()
    }

    /** Taps the main screen's bottom bar on the tab at [position] (0 home, 1 news, 2 matches, 3 schedule, 4 draws). */
    protected fun MainActivity.tapTab(position: Int) {
        val bar = findViewById<RecyclerView>(R.id.bottomMenu)
        var cell: View? = null
        assertTrue(idleUntil { bar.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown }.also { cell = it } != null })
        cell!!.performClick()
    }

    /**
     * Taps the bar's Matches tab once the main screen knows that matches are in play (the tab's live bubble shows):
     * it opens on its live page.
     */
    protected fun MainActivity.tapMatchesTabWhileLive() {
        val bar = findViewById<RecyclerView>(R.id.bottomMenu)
        assertTrue("matches in play", idleUntil {
            bar.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.bubble)?.isShown == true &&
                (liveMatchesViewModel.store.value?.liveMatchCount ?: 0) > 0
        })
        tapTab(2)
    }

    /** The app's start: the launcher splash, then the main screen, once it draws its first tab, the home. */
    protected fun start(agree: Boolean = false): MainActivity = throughSplash(launch(SplashActivity::class.java), agree).also { main ->
        awaited<View>("the home is drawn") { main.shownTab<HomeFragment>()?.view?.takeIf { it.isDrawn() } }
    }

    /** A link as the system hands it in: the deep-link activity, the splash, then the main screen, which routes it. */
    protected fun openLink(link: String, agree: Boolean = false): MainActivity {
        val router = launch(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return throughSplash(follow(router, SplashActivity::class.java), agree)
    }

    /** The replacement server's answer to a GET of [path] (or of a whole URL), error pages included. */
    protected fun served(path: String): String {
        val connection = URL(if (path.startsWith("http")) path else "http://localhost:${server.port()}$path").openConnection() as HttpURLConnection
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().use { it.readText() }
    }
}

/** Whether the user sees this view: laid out with a size, shown (it and every parent visible) and, at least in part, on the screen. */
fun View.isDrawn(): Boolean = width > 0 && height > 0 && isShown && getGlobalVisibleRect(Rect())

/** The texts of the shown text views in this view and under it. */
fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** Whether this text reads on the first plain colour behind it (a see-through one over a white or a black screen): a contrast of at least 4.5 to 1. */
fun TextView.isReadable(): Boolean = colourBehind().let { behind ->
    listOf(Color.WHITE, Color.BLACK).all { ColorUtils.calculateContrast(currentTextColor, ColorUtils.compositeColors(behind, it)) >= 4.5 }
}

private fun View.colourBehind(): Int =
    (this as? MaterialButton)?.backgroundTintList?.getColorForState(drawableState, 0) ?: (this as? CardView)?.cardBackgroundColor?.defaultColor
        ?: background?.fill() ?: (parent as View).colourBehind()

/** The plain colour a drawable fills with, looking into layers and wrappers; null when it has none. */
private fun Drawable.fill(): Int? = when (val drawn = current) {
    is ColorDrawable -> drawn.color
    is MaterialShapeDrawable -> drawn.fillColor?.defaultColor
    // Its paint's colour: drawables of one resource share their state, so its getColor() may be another cell's.
    is GradientDrawable -> (GradientDrawable::class.java.getDeclaredField("mFillPaint").apply { isAccessible = true }.get(drawn) as Paint).color.takeIf { Color.alpha(it) > 0 }
    is BitmapDrawable -> drawn.bitmap.run { getPixel(width / 2, height / 2) }
    is LayerDrawable -> (0 until drawn.numberOfLayers).firstNotNullOfOrNull { drawn.getDrawable(it).fill() }
    is DrawableWrapper -> drawn.drawable?.fill()
    else -> null
}
