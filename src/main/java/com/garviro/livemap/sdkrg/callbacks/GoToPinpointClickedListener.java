package com.garviro.livemap.sdkrg.callbacks;

import com.garviro.livemap.sdk.model.Pinpoint;

/**
 * Called from the JavaScript bridge thread. The pinpoint passed is never null.
 */
public interface GoToPinpointClickedListener {
    /**
     * This callback can be used to execute your own routine when the Go button is clicked in an Pinpoing carousel.
     * @param pinpointOpened the Pinpoint to be gone.
     */
    void onGoToPinpointClicked(Pinpoint pinpointOpened);
}
