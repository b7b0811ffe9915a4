package com.garviro.livemap.sdkrg;

import com.garviro.livemap.sdkrg.callbacks.BookEventClickedListener;
import com.garviro.livemap.sdkrg.callbacks.GoToPinpointClickedListener;
import com.garviro.livemap.sdkrg.webapp.RGJsInterface;

/**
 * Public facade over RGJsInterface. The constructor is package-private, so only classes in this
 * package create it.
 */
public class RGInterface {

    private final RGJsInterface mWebAppInterface;

    RGInterface(RGJsInterface webAppInterface) {
        mWebAppInterface = webAppInterface;
    }

    /**
     * Allows you to be called back when the book button is pressed.
     * @param listener callback to be executed when the book button is pressed
     */
    public void addBookEventClickedListener(BookEventClickedListener listener) {
        // Listeners are kept in a list without de-duplication. Adding one twice makes it fire
        // twice per click.
        mWebAppInterface.addBookEventClickedListener(listener);
    }

    /**
     * Remove a previously added listener.
     * @param listener callback to be removed from the Book Clicked listeners.
     */
    public void removeBookEventClickedListener(BookEventClickedListener listener) {
        // Removes a single occurrence only. A listener added twice still fires once after one
        // removal.
        mWebAppInterface.removeBookEventClickedListener(listener);
    }

    /**
     * Allows you to be called back when the button to go to a Pinpoin is pressed.
     * @param listener callback to be executed when the Go to pinpoin button is pressed
     */
    public void addGoToPinpointClickedListener(GoToPinpointClickedListener listener) {
        mWebAppInterface.addGoToPinpointClickedListener(listener);
    }

    /**
     * Remove a previously added listener.
     * @param listener callback to be removed from the GoToPinpoing listeners.
     */
    public void removeGoToPinpointClickedListener(GoToPinpointClickedListener listener) {
        mWebAppInterface.removeGoToPinpointClickedListener(listener);
    }

}
