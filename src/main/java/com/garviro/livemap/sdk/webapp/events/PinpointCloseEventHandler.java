/*
 * Handles the page's pinpointClose event by calling the listener's onPinpointClose. The JSON
 * payload is ignored, so a payload of any shape is accepted.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.PinpointCloseListener;

import org.json.JSONObject;

public class PinpointCloseEventHandler extends EventHandler<PinpointCloseListener> {
    public PinpointCloseEventHandler(PinpointCloseListener callback) {
        super(callback);
    }

    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) {
        mCallback.onPinpointClose();
    }

    @Override
    public String getMethodName() {
        return "pinpointClose";
    }
}
