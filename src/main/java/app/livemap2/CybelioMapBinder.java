/*
 * Connects a map WebView to the tracker bridge held in MapState: it registers four callbacks on
 * the holder's bridge, switches page analytics on or off from a stored preference, then stores the
 * holder on the activity and acts on the activity's map mode. When MapState has an analytics
 * delegate, a book listener for the activity is added to that delegate's bridge.
 */
package app.livemap2;

import com.galvimex.dradato.ui.map.cybelio.CybelioActivity;

import analytics.PreferencesManager;

import app.cybelio.BookEventListener;

import app.web.WebViewHolder;

import app.webview.WebViewBridge;

import app.cybelio.bridge.CybelioBridge;

import app.cybelio.callback.BridgeCallback;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import players.ui.TaggedDelegate;

// Binds the CybelioBridge to the WebView and configures analytics
public final class CybelioMapBinder {
    /**
     * Supplies the tracker and analytics delegate read in attachBridge.
     */
    public final MapState state;

    /**
     * Source of the preferences, map mode, pinpoint and target ids, and the slot where the holder
     * is kept.
     */
    public final CybelioActivity activity;

    public CybelioMapBinder(@org.jetbrains.annotations.NotNull()
    MapState state, @org.jetbrains.annotations.NotNull()
    CybelioActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    public final void attachBridge(@org.jetbrains.annotations.NotNull()
    WebViewHolder holder) {
        CybelioActivity activity = this.activity;
        Lazy mapMode = activity.mapMode;
        MapState state = this.state;
        CybelioBridge tracker = state.tracker;
        ((WebViewBridge) holder.bridge).registerCallback(new BridgeCallback(tracker, 1));
        // The holder's bridge gets four callbacks on the same tracker, told apart by codes 1, 0, 3
        // and 2.
        WebViewBridge bridge = (WebViewBridge) holder.bridge;
        bridge.registerCallback(new BridgeCallback(tracker, 0));
        bridge.registerCallback(new BridgeCallback(tracker, 3));
        bridge.registerCallback(new BridgeCallback(tracker, 2));
        TaggedDelegate analytics = state.analytics;
        // A missing preference reads as false and so sends livemap.disableAnalytics().
        if (((PreferencesManager) ((Lazy) activity.preferencesManager).getValue()).getPreferences().getBoolean("pref_statistical_tracker", false)) {
            bridge.evaluate("livemap.enableAnalytics()");
        } else {
            bridge.evaluate("livemap.disableAnalytics()");
        }
        // Must come before the switch: the pinpoint branch reads the holder back from
        // activity.webViewHolder and skips opening when it is null.
        activity.webViewHolder = holder;
        // Modes 11 and 12 open a pinpoint by its numeric id, mode 13 shows the target
        switch (((Number) mapMode.getValue()).intValue()) {
            case 11:
            case 12:
                {
                    String value = (String) activity.pinpointId.getValue();
                    if (value != null) {
                        WebViewHolder currentHolder = activity.webViewHolder;
                        if (currentHolder != null) {
                            // Only ids that parse as integers are opened, so 42 evaluates
                            // livemap.openPinpoint(42) while abc or a null id does nothing.
                            Integer pinpoint = StringsKt.toIntOrNull(value);
                            if (pinpoint != null) {
                                int pinpointValue = pinpoint;
                                WebViewBridge currentBridge = (WebViewBridge) currentHolder.bridge;
                                currentBridge.evaluate("livemap.openPinpoint(" + pinpointValue + ")");
                            }
                        }
                    }
                    break;
                }
            case 13:
                CybelioActivity.showLocation(activity, ((Number) mapMode.getValue()).intValue(), (String) activity.targetId.getValue(), null, 10);
                break;
            default:
                break;
        }
        // The listener is attached only when the state holds an analytics delegate, whose target
        // must be a CybelioBridge.
        if (analytics != null) {
            BookEventListener listener = new BookEventListener(activity);
            ((CybelioBridge) analytics.delegate).bookListeners.add(listener);
        }
    }
}
