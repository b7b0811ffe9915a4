package com.galvimex.dradato.ui.tickets

import analytics.AccountStore
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import com.galvimex.dradato.services.music.MusicService
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.junit.After
import org.junit.Before
import com.galvimex.dradato.JobTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.token.Tokens
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * Signs in as the app's account flow does against the server's sign-in stand-in (the authorization
 * page's code exchanged at the token endpoint), and keeps the tokens through the app's [AccountStore].
 */
fun signIn(port: Int) {
    val realm = "http://localhost:$port/auth/realms/app/protocol/openid-connect/"
    val auth = URL(realm + "auth?client_id=app&response_type=code&redirect_uri=rg://login_success")
        .openConnection() as HttpURLConnection
    auth.instanceFollowRedirects = false
    val code = auth.getHeaderField("Location").substringAfter("code=").substringBefore('&')
    val token = URL(realm + "token").openConnection() as HttpURLConnection
    token.doOutput = true
    token.outputStream.use { it.write("grant_type=authorization_code&client_id=app&code=$code".toByteArray()) }
    val tokens = token.inputStream.reader().use { Gson().fromJson(it, Tokens::class.java) }
    GlobalContext.get().get<AccountStore>().updateAccount(tokens)
}

/**
 * A job whose screens carry the toolbar's radio button, which binds the music service: Android creates the service
 * and hands on its binder, Robolectric is told which; the service closes with the test.
 */
abstract class MusicServiceJobTest : JobTest() {
    private lateinit var music: ServiceController<MusicService>

    @Before
    fun createMusicService() {
        val app = RuntimeEnvironment.getApplication()
        music = Robolectric.buildService(MusicService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), music.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
    }

    @After
    fun destroyMusicService() {
        music.destroy()
    }
}

/** The texts that [view] and its descendants show, in layout order. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
