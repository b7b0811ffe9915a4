/*
 * Gives code outside this package a way to attach event and pinpoint listeners, each method
 * passing its listener unchanged to one shared interface object. The package-private constructor
 * means only code in this package can create one.
 */
package com.garviro.livemap.sdk;

import com.garviro.livemap.sdk.callbacks.EventCloseListener;
import com.garviro.livemap.sdk.callbacks.EventOpenListener;
import com.garviro.livemap.sdk.callbacks.PinpointCloseListener;
import com.garviro.livemap.sdk.callbacks.PinpointOpenListener;
import com.garviro.livemap.sdk.webapp.LivemapJsInterface;

/**
 * The ready map handed to OnLivemapReadyCallback; its listeners are registered in the web app
 * through the view's LivemapJsInterface.
 */
public class Livemap {

    private final LivemapJsInterface mJsInterface;

    /**
     * LivemapView builds a new Livemap over the same interface for each ready callback, so
     * listeners added through any of them reach one place.
     */
    Livemap(LivemapJsInterface jsInterface) {
        mJsInterface = jsInterface;
    }

    public void addEventOpenListener(EventOpenListener listener) {
        mJsInterface.addEventOpenListener(listener);
    }

    public void addEventCloseListener(EventCloseListener listener) {
        mJsInterface.addEventCloseListener(listener);
    }

    public void addPinpointOpenListener(PinpointOpenListener listener) {
        mJsInterface.addPinpointOpenListener(listener);
    }

    public void addPinpointCloseListener(PinpointCloseListener listener) {
        mJsInterface.addPinpointCloseListener(listener);
    }
}
