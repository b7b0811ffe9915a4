package com.garviro.livemap.sdkrg.callbacks;

import com.garviro.livemap.sdk.model.Event;

/**
 * Called from the WebView's JavaScript bridge thread, not the main thread.
 */
public interface BookEventClickedListener {
    /**
     * This callback can be used to execute your own routine when the Book button is clicked in an Event's carousel.
     * @param eventOpened the Event to be booked.
     */
    void onBookEventClicked(Event eventOpened);
}
