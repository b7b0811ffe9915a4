package managers

import analytics.AnalyticsTracker

/**
 * Told by RgApplication each time the app comes to the foreground; the visitor is identified
 * again, since the login state may have changed meanwhile.
 */
class AppStateManager(private val analyticsTracker: AnalyticsTracker) {

    fun onAppForeground() {
        analyticsTracker.identifyVisitor()
    }
}
