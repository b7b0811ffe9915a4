package com.garviro.livemap.sdk;

/**
 * Implemented by callers of LivemapView.getLivemapAsync; runs once the web app's map is ready.
 */
public interface OnLivemapReadyCallback {
    void onLivemapReady(Livemap livemap);
}
