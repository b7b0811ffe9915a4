/*
 * Handles the page's guidingStopped event by calling the listener's onGuidingStopped. The JSON
 * payload is ignored, so a payload of any shape is accepted.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.GuidingStoppedListener;

import org.json.JSONObject;

public class GuidingStoppedEventHandler extends EventHandler<GuidingStoppedListener> {
    public GuidingStoppedEventHandler(GuidingStoppedListener callback) {
        super(callback);
    }

    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) {
        mCallback.onGuidingStopped();
    }

    @Override
    public String getMethodName() {
        return "guidingStopped";
    }
}
