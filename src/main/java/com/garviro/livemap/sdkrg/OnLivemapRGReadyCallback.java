package com.garviro.livemap.sdkrg;

import com.garviro.livemap.sdk.Livemap;

/**
 * Implemented by callers of getLivemapRGAsync. It runs after the base map is ready and the RG
 * wiring is attached.
 */
public interface OnLivemapRGReadyCallback {
    /**
     * Called when the Livemap is initialized in the DOM.
     * @param livemap The Livemap object corresponding to the Map initialized.
     * @param rgInterface To add async listener of the RG SDK.
     * @see com.garviro.livemap.sdkrg.callbacks.BookEventClickedListener BookEventClickedListener
     * @see com.garviro.livemap.sdkrg.callbacks.GoToPinpointClickedListener GoToPinpointClickedListener
     */
    void onLivemapRGReady(Livemap livemap, RGInterface rgInterface);
}
