/*
 * Shows the details of one agenda event full screen, with a close button and a fragment container.
 * onCreate checks that both views exist and sets the layout as the content view. On first creation
 * it reads the event from the EVENT_EXTRA intent extra and passes it to an
 * AgendaEventDetailsFragment under the same key. Both getLaunchIntent overloads build that intent;
 * an event from the map model is first converted with toStoryItem. finish always adds a fade
 * transition.
 */
package com.galvimex.dradato.ui.agenda.events

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import base.BaseActivity
import com.galvimex.dradato.R
import eventdetails.AgendaEventDetailsFragment
import com.galvimex.dradato.models.map.toStoryItem
import app.model4.StoryItem as Event
import intents.IntentExtras
import java.io.Serializable
import viewutil.ViewLookup

class AgendaEventDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is inflated without a parent because the inflated view becomes the whole content
        // view.
        val view = layoutInflater.inflate(R.layout.activity_agenda_event_details, null, false)
        // missingId tracks the next required view, the same way as in the agenda screen, so the
        // error names the first view that is absent.
        var missingId = R.id.close
        val closeButton = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
        if (closeButton != null) {
            missingId = R.id.container
            val fragmentContainer = ViewLookup.findChildViewById(R.id.container, view) as FrameLayout?
            if (fragmentContainer != null) {
                setContentView(view as LinearLayout)
                // The extra is read and the fragment added only on first creation; on recreation
                // the fragment manager restores the fragment with its arguments.
                if (savedInstanceState == null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    val containerId = fragmentContainer.id
                    // On API 33 and up the event is read through IntentExtras; older versions use
                    // getSerializableExtra with a cast.
                    val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getEventExtra(intent)
                    } else {
                        intent.getSerializableExtra("EVENT_EXTRA") as Event?
                    }
                    // This throws NullPointerException if the intent has no event, so callers
                    // should build the intent with getLaunchIntent.
                    val event = serializable!! as Event
                    transaction.replace(
                        containerId,
                        AgendaEventDetailsFragment().apply {
                            arguments = Bundle().apply {
                                // The fragment reads the event back from its arguments under the
                                // same EVENT_EXTRA key.
                                putSerializable("EVENT_EXTRA", event)
                            }
                        }, null
                    )
                    transaction.commit()
                }
                // The close button goes through the overridden finish below, so it fades out.
                closeButton.setOnClickListener { finish() }
                // Returning here skips the missing-view error below.
                return
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, this replaces the closing animation with a fade for every
        // call to finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getLaunchIntent(context: Context, event: Event): Intent =
            Intent(context, AgendaEventDetailsActivity::class.java).putExtra("EVENT_EXTRA", event)

        /** Opens the map's agenda event [event], carried as the agenda's own event. */
        fun getLaunchIntent(context: Context, event: com.galvimex.dradato.models.map.Event): Intent =
            getLaunchIntent(context, event.toStoryItem())
    }
}
