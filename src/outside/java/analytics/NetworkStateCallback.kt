package analytics

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import androidx.work.o_2
import app.ui.click.ClickRunnable
import app.util2.ThreadHandler
import connectivity.ConnectivityWorker

/**
 * Shared network callback; [kind] selects how [owner] is notified
 * (0: NetworkMonitor, 1: main-thread runnable, otherwise: ConnectivityWorker).
 */
class NetworkStateCallback(private val owner: Any?, private val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // [owner] must match [kind] (NetworkMonitor for 0, ConnectivityWorker for 2), otherwise
        // the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (owner as NetworkMonitor).lazyRequest.value.onNext(true)
                Log.d("PKK", "state = true")
            }
            // Posts rather than running inline, so the click runnable never runs on the callback
            // thread.
            1 -> ThreadHandler.mainHandler().post(ClickRunnable(1, this, true))
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                (owner as NetworkMonitor).lazyRequest.value.onNext(false)
                Log.d("PKK", "state = false")
            }
            1 -> ThreadHandler.mainHandler().post(ClickRunnable(1, this, false))
            else -> {
                // The worker recomputes its full current state instead of assuming "offline",
                // since another network may still be up.
                o_2.c().a(ConnectivityWorker.TAG, "Network connection lost")
                (owner as ConnectivityWorker).update(owner.currentState())
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Only the worker kind reacts to capability changes; kinds 0 and 1 keep the default
        // behaviour.
        when (kind) {
            2 -> {
                o_2.c().a(ConnectivityWorker.TAG, "Network capabilities changed: $networkCapabilities")
                (owner as ConnectivityWorker).update(owner.currentState())
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
