package app.common

import analytics.AnalyticsTracker
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Tracks a ticket screen's page each time its view resumes ([kind] 2: the ticket import, in [activity]). */
class ScreenTrackingObserver(val kind: Int, private val tracker: AnalyticsTracker, val activity: Activity) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        tracker.trackTicketImportScreen()
    }
}
