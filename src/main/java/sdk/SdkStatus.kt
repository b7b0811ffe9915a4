package sdk

import social.FacebookTracking

/** Whether the Facebook app-events SDK runs: only while the consent has switched its collection on. */
object SdkStatus {

    @JvmStatic
    fun isInitialized(): Boolean = FacebookTracking.collectionEnabled
}
