/*
 * Shows the dialog for a user who enjoys the app, using the same binding as the not-enjoying
 * dialog. Only the texts differ, and the two buttons get EnjoyAppClickListener with the index 0 or
 * 1.
 */
package com.galvimex.dradato.ui.opinion

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.opinion.EnjoyAppClickListener
import app.ui.binding.BindingHolder
import com.galvimex.androlandgarros.R

/** The user enjoys the app: "no" closes the dialog, "yes" opens the store page to rate it. */
class EnjoyAppDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BindingHolder.inflate(layoutInflater)
        // The binding's root becomes the whole content before the texts and listeners are set on
        // the parts it holds.
        setContentView(binding.getRoot())
        (binding.secondary as TextView).setText(R.string.my_opinion_like_app_title)
        (binding.primary as TextView).setText(R.string.my_opinion_like_app_description)
        (binding.tertiary as View).setOnClickListener(EnjoyAppClickListener(this, 0))
        (binding.quaternary as View).setOnClickListener(EnjoyAppClickListener(this, 1))
    }
}
