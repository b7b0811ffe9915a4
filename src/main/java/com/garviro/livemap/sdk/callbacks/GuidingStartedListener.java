package com.garviro.livemap.sdk.callbacks;

/**
 * Called by the map's JavaScript bridge when guiding to a pinpoint starts.
 */
public interface GuidingStartedListener {
    void onGuidingStarted();
}
