package com.garviro.livemap.sdk.callbacks;

import com.garviro.livemap.sdk.model.Pinpoint;

/**
 * Called by the map's JavaScript bridge when the page opens a pinpoint.
 */
public interface PinpointOpenListener {
    void onPinpointOpen(Pinpoint pinpoint);
}
