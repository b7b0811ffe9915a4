package com.galvimex.dradato.ui.tickets

import analytics.AccountStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** The texts that [view] and its descendants show, in layout order. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
