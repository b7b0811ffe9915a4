package com.galvimex.dradato.ui.help

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvimex.androlandgarros.R

/** Tells the user that the network is gone; its close button returns to the screen below. */
class NoConnectionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_connection)
        findViewById<View>(R.id.noConnectionClose).setOnClickListener { finish() }
    }

    companion object {
        fun getLaunchIntent(context: Context) = Intent(context, NoConnectionActivity::class.java)
    }
}
