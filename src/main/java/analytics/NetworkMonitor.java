/*
 * Registers a lazily created network callback with a lazily obtained ConnectivityManager. Both
 * come from SystemServiceProvider lazies created with keys 0 and 1, and a third lazy holds a
 * Boolean BehaviorSubject created on first access. Nothing is looked up until register or a lazy's
 * value is first read.
 */
package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkMonitor
{
    public final Context context;
    public final Lazy<Object> connectivityManager;
    public final Lazy<BehaviorSubject<Boolean>> lazyRequest;
    public final Lazy<Object> networkCallback;
    
    public NetworkMonitor(final Context context) {
        this.context = context;
        this.connectivityManager = LazyKt.lazy(new SystemServiceProvider(this, 0));
        this.lazyRequest = LazyKt.lazy(BehaviorSubject::create);
        this.networkCallback = LazyKt.lazy(new SystemServiceProvider(this, 1));
    }
    
    /**
     * Each call passes the same lazily created callback instance.
     */
    public final void register() {
        // API 24 and above uses the default-network callback; below that, a NetworkRequest is
        // built and registered instead.
        if (Build.VERSION.SDK_INT >= 24) {
            ((ConnectivityManager)this.connectivityManager.getValue()).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback)this.networkCallback.getValue());
        }
        else {
            // older devices: listen on cellular (0) and Wi-Fi (1) transports
            ((ConnectivityManager)this.connectivityManager.getValue()).registerNetworkCallback(new NetworkRequest.Builder().addTransportType(0).addTransportType(1).build(), (ConnectivityManager.NetworkCallback)this.networkCallback.getValue());
        }
    }
}
