/*
 * Reports page events as the app's activities move through their lifecycle, and keeps a running
 * foreground time across all of them. Each start, resume and pause callback looks up the tracking
 * repository, which builds the module on first use. It then launches a TrackingTask in the graph
 * scope on that repository's dispatcher.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tasks.TrackingTask
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlinx.coroutines.launch

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var resumedAt = 0L
    private var totalForegroundTime = 0L
    /**
     * Count of resumed activities. The foreground interval opens when this goes from 0 to 1 and
     * closes when it returns to 0.
     */
    private var activeCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        val repository = AnalyticsModule.getTrackingRepository(activity)
        // Sends the event from the graph scope on the repository's dispatcher.
        AnalyticsModule.getGraphScope().launch(repository.ioDispatcher, block = TrackingTask(repository, JOINTrackingEvent.EVENT_PAGE_LOADED, 0L))
    }

    override fun onActivityResumed(activity: Activity) {
        if (activeCount == 0) resumedAt = System.currentTimeMillis()
        activeCount++
        val repository = AnalyticsModule.getTrackingRepository(activity)
        AnalyticsModule.getGraphScope().launch(repository.ioDispatcher, block = TrackingTask(repository, JOINTrackingEvent.EVENT_PAGE_VIEW, 0L))
    }

    override fun onActivityPaused(activity: Activity) {
        activeCount--
        if (activeCount == 0) {
            totalForegroundTime += System.currentTimeMillis() - resumedAt
        }
        val repository = AnalyticsModule.getTrackingRepository(activity)
        // The exit event carries the total foreground time in milliseconds, for example 3000 after
        // one 3 s visit and 5000 after a further 2 s one; while other activities stay resumed it
        // repeats the last closed total.
        AnalyticsModule.getGraphScope().launch(repository.ioDispatcher, block = TrackingTask(repository, JOINTrackingEvent.EVENT_PAGE_EXIT, totalForegroundTime))
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
