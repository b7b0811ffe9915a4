// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: the settings the
// SDK is built with.
package settings

import privacy.PrivacyLevel
import tracking.CollectPath

class AnalyticsConfiguration(
    val collectPath: CollectPath,
    val defaultPrivacyLevel: PrivacyLevel,
    val sessionTimeoutMinutes: Int,
    val crashDetection: Boolean,
)
