/*
 * Handles the page's eventClose event by calling the listener's onEventClose. The JSON payload is
 * ignored, so a payload of any shape is accepted.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.EventCloseListener;

import org.json.JSONObject;

public class EventCloseEventHandler extends EventHandler<EventCloseListener> {
    public EventCloseEventHandler(EventCloseListener callback) {
        super(callback);
    }

    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) {
        mCallback.onEventClose();
    }

    @Override
    public String getMethodName() {
        return "eventClose";
    }
}
