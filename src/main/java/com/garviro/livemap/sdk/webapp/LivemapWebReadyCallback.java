package com.garviro.livemap.sdk.webapp;

/**
 * Called once the web app reports that livemap is ready, from the WebView's JavaScript bridge thread.
 */
public interface LivemapWebReadyCallback {
    void onLivemapWebReady();
}
