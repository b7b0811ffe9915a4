package com.galvimex.dradato.ui.opinion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.auth.DeferredAction
import app.opinion.MyOpinionClickListener
import app.toolbar.model.NavigationMode
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/**
 * "Your opinion": does the user enjoy the app? Each answer opens its dialog (rate the app, or
 * write to the tournament) and closes this screen.
 */
class MyOpinionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_opinion)
        findViewById<RgToolbar>(R.id.toolbar).updateState(NavigationMode.NONE, { DeferredAction(this, 28)() })
        findViewById<View>(R.id.enjoy).setOnClickListener(MyOpinionClickListener(this, 0))
        findViewById<View>(R.id.dont_enjoy).setOnClickListener(MyOpinionClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent = Intent(context, MyOpinionActivity::class.java)
    }
}
