/*
 * Hosts an FSFullGame view and sends it everything it needs. onCreate builds the binding by hand
 * and gathers the player id, access token and consent flags into a parameter map. It copies that
 * map, the API key, the device ids and the game id onto the view, then splits a Base64 key into
 * three fields. Only after all of these are assigned does it inflate fs_full_game, call e() and
 * add the layout. onActivityResult hands a file chooser result back to the view through its n
 * field and then clears n.
 */
package com.galvimex.dradato.ui.main.fantasy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.feelingsports.android.FSFullGame
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.telnotec.sdk.TelnoTec
import analytics.AccountStore
import analytics.PreferencesManager
import analytics.TelnoTecProperties
import analytics.XitiTracker
import analytics2.ConsentConfig
import app.base.BaseActivity
import bindings.FantasyDetailsActivityBinding
import core.InsetsCallback
import app.core.applyTopBottomInsets as applyInsets
import app.toolbar.model.NavigationMode
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import org.json.JSONObject
import org.koin.android.ext.android.get

class GamingFantasyDetailsActivity : BaseActivity() {

    /**
     * Assigned in onCreate and read again in onActivityResult; reading it before onCreate assigns
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FantasyDetailsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val telnoTecProperties = get<TelnoTecProperties>()
        val session = get<AccountStore>()
        val xitiTracker = get<XitiTracker>()
        val preferences = get<PreferencesManager>()
        val view = layoutInflater.inflate(R.layout.activity_gaming_fantasy_details, null, false)
        // Binds by hand: each required child is looked up by id, and a missing one throws with its
        // resource name, so a layout mismatch fails at startup.
        val binding = run {
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appbar)}")
            val fsFullGame = ViewBindings.findChildViewById<FSFullGame>(view, R.id.fsFullGame)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fsFullGame)}")
            val toolbar = ViewBindings.findChildViewById<RgToolbar>(view, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
            FantasyDetailsActivityBinding(
                view as ConstraintLayout, appbar, fsFullGame, toolbar
            )
        }
        this.binding = binding
        setContentView(binding.root)
        binding.root.applyInsets(binding.appbar, binding.fsFullGame, InsetsCallback(1))
        binding.toolbar.updateState(NavigationMode.NONE, { finish() })
        // Keys are added only when their source value exists, except the two consent flags, which
        // are always present as "true" or "false".
        val extraParamsMap = HashMap<String, String>()
        val playerId = intent.getStringExtra("PLAYER_ID_FANTASY_EXTRA")
        if (playerId != null) {
            extraParamsMap.put("selectPlayerId", playerId)
        }
        // Skipped when there is no signed-in account or when its token is null.
        session.getAccount()?.token()?.let { extraParamsMap.put("mAccessToken", it) }
        val consentConfig = xitiTracker.config?.privacy?.getConsentConfig()
        // A null tracker config, privacy or consent config compares unequal to OPT_IN, so
        // consentAT is "false" in those cases.
        extraParamsMap.put("consentAT", (consentConfig == ConsentConfig.OPT_IN).toString())
        extraParamsMap.put("consentAnalytics", preferences.preferences.getBoolean("pref_statistical_tracker", false).toString())
        val apiKey = intent.getStringExtra("API_KEY_FANTASY_EXTRA")
        val gameId = intent.getStringExtra("GAME_ID_FANTASY_EXTRA")
        // Without TelnoTec consent, getDeviceId is never called and the device id is left empty.
        val deviceId = if (TelnoTec.getUserConsent()) TelnoTec.getDeviceId()!! else ""
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        // The fields are written before the key is parsed because, in the branch that is taken
        // when e is non-null, the key below is read back from e.
        val game = binding.fsFullGame
        val context = game.b
        game.e = apiKey
        game.k = deviceId
        game.l = androidId
        game.j = extraParamsMap
        game.h = gameId
        // Without an API key, the key is read from the string resource it names
        val encodedKey: String?
        if (game.e == null && game.e.isEmpty()) {
            val resources = context.resources
            encodedKey = resources.getString(resources.getIdentifier(game.e, "string", context.packageName))
        } else {
            encodedKey = game.e
        }
        // The decoded key holds three values separated by "|"
        val keyParts = String(Base64.decode(encodedKey, 0), StandardCharsets.UTF_8).split(Regex(Pattern.quote("|")))
        // For a decoded "a|b|c", d, g and i become "a", "b" and "c"; fewer than three parts throws
        // IndexOutOfBoundsException.
        game.d = keyParts[0]
        game.g = keyParts[1]
        game.i = keyParts[2]
        // The layout is inflated with no parent, and its no-internet view and refresh button are
        // looked up before it is added to the game view. Both the refresh button and the first
        // load call e().
        game.f = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.fs_full_game, null)
        game.o = game.f.findViewById<LinearLayout>(R.id.refresh_layout_no_internet)
        game.f.findViewById<Button>(R.id.fs_refresh_button).setOnClickListener { game.e() }
        game.e()
        game.addView(game.f)
        // Any error the view reports closes this activity.
        game.setErrorCallback { finish() }

        // Sent only when there is a game id and TelnoTec consent; consent is read again here
        // rather than reused from above.
        if (gameId != null && TelnoTec.getUserConsent()) {
            val abstractJSON = JSONObject()
            abstractJSON.put("string_game", gameId)
            TelnoTec.trackEvent("gaming_zone", abstractJSON)
        }
    }

    /**
     * Routes request code 1 back to the FSFullGame; any other request code is only passed to the
     * superclass.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fsFullGame = binding.fsFullGame as FSFullGame
        when (requestCode) {
            // File chooser result
            1 -> {
                // With no pending n there is nothing to answer, so the result is ignored.
                if (fsFullGame.n == null) return
                var results: Array<Uri>? = null
                // A cancelled result, or one without a data string, passes null; a successful pick
                // passes a one-element array holding the parsed URI.
                if (resultCode == Activity.RESULT_OK) {
                    val dataString = data?.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
                fsFullGame.n.onReceiveValue(results)
                // Cleared after answering, so a second result with code 1 hits the null check
                // above and is not delivered twice.
                fsFullGame.n = null
            }
        }
    }
}
