package com.garviro.livemap.sdk.callbacks;

/**
 * Called by the map's JavaScript bridge when guiding stops.
 */
public interface GuidingStoppedListener {
    void onGuidingStopped();
}
