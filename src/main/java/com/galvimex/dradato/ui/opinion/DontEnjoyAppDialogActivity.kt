/*
 * Shows the dialog for a user who does not enjoy the app. It inflates the shared dialog binding,
 * sets its title and description, and gives its two buttons a DontEnjoyAppClickListener each, told
 * apart by the index 0 or 1.
 */
package com.galvimex.dradato.ui.opinion

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.opinion.DontEnjoyAppClickListener
import app.ui.binding.BindingHolder
import com.galvimex.androlandgarros.R

/** The user does not enjoy the app: "no" closes the dialog, "yes" offers to write to the team. */
class DontEnjoyAppDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's parts are read below through casts, so a layout whose parts are not a
        // TextView and Views fails here with a ClassCastException.
        val binding = BindingHolder.inflate(layoutInflater)
        setContentView(binding.getRoot())
        (binding.secondary as TextView).setText(R.string.my_opinion_dont_like_app_title)
        (binding.primary as TextView).setText(R.string.my_opinion_dont_like_app_description)
        (binding.tertiary as View).setOnClickListener(DontEnjoyAppClickListener(this, 0))
        (binding.quaternary as View).setOnClickListener(DontEnjoyAppClickListener(this, 1))
    }
}
