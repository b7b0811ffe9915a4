package com.garviro.livemap.sdk.webapp.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ties one listener to the name of a web-app event, and turns the event's JSON payload into the
 * listener's call.
 */
public abstract class EventHandler<T> {

    protected final T mCallback;

    public EventHandler(T callback) {
        mCallback = callback;
    }

    public T getCallback() {
        return mCallback;
    }

    public abstract void parseJsonResponseForCallback(JSONObject jsonObject) throws JSONException;

    /**
     * The event name given to livemap.addEventListener and livemap.removeEventListener.
     */
    public abstract String getMethodName();
}
