package app.resources

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import analytics.NetworkMonitor
import kotlin.jvm.internal.Ref

/**
 * Keeps the simple name of the last started activity in [state], ignoring the activities
 * listed in [ignoredActivities].
 *
 * The [connectivity] monitor is registered when an activity starts while no activity is tracked,
 * and its network callback is unregistered when the tracked activity stops.
 */

class ActivityNameTracker(
    val state: Ref.ObjectRef<String?>,
    val connectivity: NetworkMonitor
) : Application.ActivityLifecycleCallbacks {

    /**
     * Entries are matched against the class simple name, so a renamed or same-named activity in
     * another package is treated by its simple name alone.
     */
    val ignoredActivities = listOf("SplashActivity", "NoConnectionActivity")


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        val currentActivity = activity::class.java.simpleName

        // Registration happens before the ignore check, so an ignored activity starting while
        // nothing is tracked still registers the monitor.
        if (state.element == null) connectivity.register()
        // Update the current activity name only if it is not ignored
        if (currentActivity !in ignoredActivities) {
            state.element = currentActivity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        val currentActivity = activity::class.java.simpleName
        // Ignored activities are never stored, so stopping them never clears the state or
        // unregisters the callback.
        if (currentActivity == state.element) {
            state.element = null
            (connectivity.connectivityManager.value as ConnectivityManager)
                .unregisterNetworkCallback(connectivity.networkCallback.value as ConnectivityManager.NetworkCallback)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
