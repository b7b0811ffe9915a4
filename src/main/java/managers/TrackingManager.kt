package managers

import analytics.AnalyticsTracker
import analytics.PreferencesManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import privacy.PrivacyLevel
import tracking.AnalyticsSdk
import tracking.PrivacyController

/**
 * Starts the audience tracking: holds the Piano privacy storage that the consent sets, and
 * identifies the visitor once the SDK is built.
 */
class TrackingManager(
    val context: Context,
    private val analyticsTracker: AnalyticsTracker,
    private val preferences: PreferencesManager,
) {

    var privacy: Lazy<PrivacyController>? = null

    /** Hands the SDK the application has just built to the tracker, which sends through it, and identifies the visitor. */
    fun initialize() {
        analyticsTracker.xitiSdk = AnalyticsSdk.instance
        analyticsTracker.identifyVisitor()
    }

    /**
     * Applies the consent stored by the last run until the consent tool is ready: the same rule as
     * RgApplication.applyConsent, statistics purpose and Piano vendor both granted.
     */
    suspend fun applyNewYearGreeting() = withContext(Dispatchers.IO) {
        val stored = preferences.preferences
        val optIn = stored.getBoolean("pref_statistical_tracker", false) &&
            stored.getBoolean("pref_xiti_tracking_enabled", false)
        privacy?.value?.setLevel(if (optIn) PrivacyLevel.OPT_IN else PrivacyLevel.OPT_OUT)
    }
}
