/*
 * Offers static hooks for init, payload and event notifications to a TelnoTecDelegate; each one
 * returns without using its arguments.
 */
package push.adapter;

import android.content.Context;

import com.telnotec.sdk.TelnoTecDelegate;

import org.json.JSONObject;

public abstract class DelegateCallbacks {
    public static void notifyInit(TelnoTecDelegate delegate, Context context) {
    }

    public static void notifyPayload(TelnoTecDelegate delegate, JSONObject payload) {
    }

    public static void notifyEvent(TelnoTecDelegate delegate, JSONObject payload, int type) {
    }
}
