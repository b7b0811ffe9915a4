package analytics

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log

/**
 * Network callback of [owner], a NetworkMonitor (kind 0); other kinds keep the default behaviour.
 */
class NetworkStateCallback(private val owner: Any?, private val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // [owner] must be a NetworkMonitor for kind 0, otherwise the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (owner as NetworkMonitor).lazyRequest.value.onNext(true)
                Log.d("PKK", "state = true")
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                (owner as NetworkMonitor).lazyRequest.value.onNext(false)
                Log.d("PKK", "state = false")
            }
            else -> super.onLost(network)
        }
    }
}
