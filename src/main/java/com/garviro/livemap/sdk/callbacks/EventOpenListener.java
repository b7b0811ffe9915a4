package com.garviro.livemap.sdk.callbacks;

import com.garviro.livemap.sdk.model.Event;

/**
 * Called by the map's JavaScript bridge when the page opens an event.
 */
public interface EventOpenListener {
    void onEventOpen(Event event);
}
