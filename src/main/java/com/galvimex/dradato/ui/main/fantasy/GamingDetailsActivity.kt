/*
 * Hosts one full-game view, set up for one of three game modes. Callers get a launch intent from a
 * companion factory, which stores the mode as an int extra. The activity reads that extra lazily
 * and uses it to choose the matching API key from the remote config before it initialises the view
 * in onCreate. Activity results are passed on to the same view.
 */
package com.galvimex.dradato.ui.main.fantasy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.feelingsports.android.FSFullGame
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.ui.base.BaseActivity
import com.galvimex.dradato.utils.AppUtils
import com.telnotec.sdk.TelnoTec

class GamingDetailsActivity : BaseActivity() {

    companion object {
        const val FANTASY_TYPE = 0
        const val QUIZ_TYPE = 1
        const val BRACKET_TYPE = 2
        /**
         * This extra key is shared by the three factories and the lazy type reader.
         */
        private const val TYPE_EXTRA = "TYPE_EXTRA"
        private const val GAMING_FULL_GAME_ID = "fs-fullgame"

        fun getFantasyLaunchIntent(context: Context) = Intent(context, GamingDetailsActivity::class.java).apply {
            putExtra(TYPE_EXTRA, FANTASY_TYPE)
        }

        fun getQuizLaunchIntent(context: Context) = Intent(context, GamingDetailsActivity::class.java).apply {
            putExtra(TYPE_EXTRA, QUIZ_TYPE)
        }

        fun getBracketLaunchIntent(context: Context) = Intent(context, GamingDetailsActivity::class.java).apply {
            putExtra(TYPE_EXTRA, BRACKET_TYPE)
        }
    }

    /**
     * This is lazy because the intent is only available once the activity is running; a missing
     * extra defaults to 0, which is FANTASY_TYPE.
     */
    private val type by lazy {
        intent.getIntExtra(TYPE_EXTRA, 0)
    }

    /**
     * An unknown type falls back to the fantasy key, and a missing gaming section or key gives an
     * empty string, so init always receives a non-null String.
     */
    private fun getApiKey() =
        when (type) {
            FANTASY_TYPE -> RgApi.config.gaming?.fantasy?.apiKey
            QUIZ_TYPE -> RgApi.config.gaming?.quiz?.apiKey
            BRACKET_TYPE -> RgApi.config.gaming?.bracket?.apiKey
            else -> RgApi.config.gaming?.fantasy?.apiKey
        } ?: ""

    override fun getBaseLayoutId(): Int = R.layout.activity_gaming_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.navBack).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.navBack).setOnClickListener { finish() }

        findViewById<FSFullGame>(R.id.fsFullGame)
            .init(GAMING_FULL_GAME_ID, getApiKey(), TelnoTec.getDeviceId(), AppUtils.getUUID())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered, after the base class has handled it.
        findViewById<FSFullGame>(R.id.fsFullGame).onActivityResult(requestCode, resultCode, data)
    }
}
