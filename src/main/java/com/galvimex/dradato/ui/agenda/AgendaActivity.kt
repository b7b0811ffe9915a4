/*
 * Shows the agenda screen: an AgendaFragment placed below an RgToolbar. inflateBinding inflates
 * the layout and looks up the three required child views in turn, which are the app bar, the
 * fragment container and the toolbar. It remembers which one is still missing, so that a failed
 * lookup can name the view. onCreate casts the binding back to ActivityAgendaBinding, sets up the
 * toolbar and adds the fragment only when the activity is first created.
 */
package com.galvimex.dradato.ui.agenda

import android.content.Intent
import android.content.Context
import agendalist.AgendaFragment
import agendalist.ToolbarTitle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import base.BindingActivity
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.R
import databinding.ActivityAgendaBinding
import toolbaricons.NavigationIcon
import viewutil.ViewLookup
import androidx.viewbinding.ViewBinding

class AgendaActivity : BindingActivity() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.activity_agenda, container, false)
        // missingId always holds the next view to be checked; for example, if the app bar is found
        // but the container is not, the error names fragmentContainer.
        var missingId = R.id.appBarLayout
        // The app bar only has to exist; it is not stored in the binding.
        if (ViewLookup.findChildViewById(R.id.appBarLayout, view) as AppBarLayout? != null) {
            missingId = R.id.fragmentContainer
            val fragmentContainer = ViewLookup.findChildViewById(R.id.fragmentContainer, view) as FrameLayout?
            if (fragmentContainer != null) {
                missingId = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as RgToolbar?
                if (toolbar != null) {
                    // The root view is cast to LinearLayout, which throws ClassCastException if
                    // the layout's root has another type.
                    return ActivityAgendaBinding(view as LinearLayout, fragmentContainer, toolbar)
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        // The message names the missing view's resource, for example the fragmentContainer ID.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast holds only because inflateBinding returns an ActivityAgendaBinding.
        val agendaBinding = binding as ActivityAgendaBinding
        // No navigation icon is shown; the callback closes the activity, and the title is the
        // agenda one.
        agendaBinding.toolbar.setup(
            NavigationIcon.NONE,
            { finish() },
            ToolbarTitle.AGENDA,
            null
        )

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(agendaBinding.fragmentContainer.id, AgendaFragment(), null)
                .commit()
        }
    }

    companion object {

        /** Opens the agenda. */
        fun getLaunchIntent(context: Context): Intent = Intent(context, AgendaActivity::class.java)

        const val DEFAULT_VALUE = 0
    }
}
