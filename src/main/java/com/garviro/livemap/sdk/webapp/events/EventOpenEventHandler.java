/*
 * Handles the page's eventOpen event by parsing the payload's event object into an Event and
 * passing it to the listener's onEventOpen.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.EventOpenListener;
import com.garviro.livemap.sdk.model.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class EventOpenEventHandler extends EventHandler<EventOpenListener> {

    public EventOpenEventHandler(EventOpenListener callback) {
        super(callback);
    }

    /**
     * A missing or invalid event object throws JSONException before the listener is called.
     */
    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) throws JSONException {
        mCallback.onEventOpen(Event.fromJson(jsonObject.getJSONObject("event")));
    }

    @Override
    public String getMethodName() {
        return "eventOpen";
    }
}
