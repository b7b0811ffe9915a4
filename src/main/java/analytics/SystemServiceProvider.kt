/*
 * Supplies one of two objects for a NetworkMonitor, chosen by kind. Kind 0 gives the connectivity
 * system service from the monitor's context, and any other value gives a new NetworkStateCallback.
 */
package analytics

import android.content.Context
import android.net.ConnectivityManager

class SystemServiceProvider(private val monitor: NetworkMonitor, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            else -> NetworkStateCallback(monitor, 0)
        }
    }
}
