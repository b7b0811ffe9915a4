// Stand-in for the Facebook app-events SDK (an ad and tracking service, not rebuilt): keeps the
// switch that the consent sets.
package social

object FacebookTracking {

    @Volatile
    var collectionEnabled: Boolean = false
        private set

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }
}
