/*
 * Handles the page's pinpointOpen event by parsing the payload's pinpoint object into a Pinpoint
 * and passing it to the listener's onPinpointOpen.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.PinpointOpenListener;
import com.garviro.livemap.sdk.model.Pinpoint;

import org.json.JSONException;
import org.json.JSONObject;

public class PinpointOpenEventHandler extends EventHandler<PinpointOpenListener> {

    public PinpointOpenEventHandler(PinpointOpenListener callback) {
        super(callback);
    }

    /**
     * A missing or invalid pinpoint object throws JSONException before the listener is called.
     */
    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) throws JSONException {
        mCallback.onPinpointOpen(Pinpoint.fromJson(jsonObject.getJSONObject("pinpoint")));
    }

    @Override
    public String getMethodName() {
        return "pinpointOpen";
    }
}
