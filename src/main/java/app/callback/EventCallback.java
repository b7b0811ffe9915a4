package app.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler that WebViewBridge.registerCallback adds to the map page for one livemap event type
 * (0 eventClose, 1 eventOpen, 2 pinpointClose, 3 pinpointOpen); it gets the event's JSON payload.
 */
public abstract class EventCallback {
    public final int eventType;

    protected EventCallback(int eventType) {
        this.eventType = eventType;
    }

    public abstract void onResult(JSONObject result) throws JSONException;
}
