package com.google.android.material.snackbar

import account.RemoveAccountStartFragment
import analytics.AnalyticsTracker
import analytics.NavigationType
import android.view.View
import app.agenda.AgendaEventDetailsFragment
import app.model4.StoryItem
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import ui.ProfileFragment

/**
 * App code that R8 moved into this package: click listeners of the account and agenda screens.
 * Kind 6 (profile, [first] the fragment, [second] its tracker): opens the account removal page.
 * Kind 22 (agenda event details, [first] the event, [second] the fragment): "go there" shows the
 * event's place on the map (its short id, the map's pinpoint number), once its place is known, and
 * closes the details.
 */
class AccountAgendaClickListener(private val kind: Int, private val first: Any, private val second: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            6 -> {
                val fragment = first as ProfileFragment
                (second as AnalyticsTracker).hitClickWithDefaults(NavigationType.NAVIGATION, "delete_my_account", 3, "My_Account", "manage_my_account")
                fragment.accountActivity.showPage(RemoveAccountStartFragment())
            }
            else -> {
                val poi = (first as StoryItem).poi
                if (!poi?.shortId.isNullOrEmpty()) {
                    view.context.startActivity(CybelioActivity.getLaunchIntentForAction(view.context, poi?.shortId ?: "", 1, 11))
                    (second as AgendaEventDetailsFragment).activity?.finish()
                }
            }
        }
    }
}
