package com.garviro.livemap.sdk.callbacks;

/**
 * Called by the map's JavaScript bridge when the page closes the open event.
 */
public interface EventCloseListener {
    void onEventClose();
}
