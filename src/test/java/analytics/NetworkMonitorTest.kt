/*
 * Checks that the monitor's network callback reports a network becoming available and then lost as
 * true and then false on the stream it exposes, in the order the callbacks arrive.
 */
package analytics

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    @Test
    fun networkCallbackPublishesAvailabilityChanges() {
        val monitor = NetworkMonitor(ApplicationProvider.getApplicationContext())
        // The test observer is attached before either callback fires, so it records both changes.
        val states = monitor.lazyRequest.value.test()
        val callback = monitor.networkCallback.value as ConnectivityManager.NetworkCallback
        val network = ShadowNetwork.newInstance(1)

        callback.onAvailable(network)
        callback.onLost(network)

        states.assertValues(true, false)
    }
}
