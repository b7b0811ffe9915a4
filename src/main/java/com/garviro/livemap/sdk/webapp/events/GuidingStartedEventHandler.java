/*
 * Handles the page's guidingStarted event by calling the listener's onGuidingStarted. The JSON
 * payload is ignored, so a payload of any shape is accepted.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.GuidingStartedListener;

import org.json.JSONObject;

public class GuidingStartedEventHandler extends EventHandler<GuidingStartedListener> {
    public GuidingStartedEventHandler(GuidingStartedListener callback) {
        super(callback);
    }

    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) {
        mCallback.onGuidingStarted();
    }

    @Override
    public String getMethodName() {
        return "guidingStarted";
    }
}
