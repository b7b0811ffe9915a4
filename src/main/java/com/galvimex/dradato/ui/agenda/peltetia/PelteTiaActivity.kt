package com.galvimex.dradato.ui.agenda.peltetia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.peltetia.PelteTiaFragment

/**
 * "My agenda": hosts the list of the events the user keeps, opened from the agenda and the in-stadium hub.
 */
class PelteTiaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PelteTiaFragment(), null)
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent = Intent(context, PelteTiaActivity::class.java)
    }
}
