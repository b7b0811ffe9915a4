// Stand-in for the Facebook SDK's automatic-logging switch (a tracking SDK, not rebuilt): reports
// are made only while the consent switch of the app-events stand-in is on.
package common

import social.FacebookTracking

object RuntimeChecks {
    @JvmStatic
    fun isReportingEnabled(): Boolean = FacebookTracking.collectionEnabled
}
