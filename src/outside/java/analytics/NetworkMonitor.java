package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import providers.ValueProvider;

/**
 * Registers one network callback with the system ConnectivityManager, both obtained through the
 * delegates built in the constructor.
 */
public final class NetworkMonitor
{
    public final Context context;
    public final qj.n_2 connectivityManager$delegate;
    public final qj.n_2 lazyRequest$delegate;
    public final qj.n_2 networkCallback$delegate;
    
    public NetworkMonitor(final Context context) {
        this.context = context;
        this.connectivityManager$delegate = v8.d_2.p(new PlayersFragment(this, 0));
        this.lazyRequest$delegate = v8.d_2.p(new ValueProvider(7));
        this.networkCallback$delegate = v8.d_2.p(new PlayersFragment(this, 1));
    }
    
    public final void register() {
        // API 24 added registerDefaultNetworkCallback, which follows only the default network.
        // Older releases need an explicit request listing transports.
        if (Build.VERSION.SDK_INT >= 24) {
            ((ConnectivityManager)this.connectivityManager$delegate.getValue()).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback)this.networkCallback$delegate.getValue());
        }
        else {
            // older devices: listen on cellular (0) and Wi-Fi (1) transports
            ((ConnectivityManager)this.connectivityManager$delegate.getValue()).registerNetworkCallback(new NetworkRequest.Builder().addTransportType(0).addTransportType(1).build(), (ConnectivityManager.NetworkCallback)this.networkCallback$delegate.getValue());
        }
    }
}
