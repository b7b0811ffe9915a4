/*
 * Extends the map view so that clients get the map together with an RGInterface that reports book
 * and go-to clicks from the page. loadCustomJavascriptInterfaces builds the JavaScript bridge on
 * the web view and wraps it in the RGInterface. getLivemapRGAsync waits for the base map, attaches
 * the bridge as its open and close listener, and only then hands the map and the facade to the
 * caller.
 */
package com.garviro.livemap.sdkrg;

import android.content.Context;
import android.util.AttributeSet;

import com.garviro.commons.webview.CustomWebView;
import app.livemap.LivemapOptions;
import com.garviro.livemap.sdk.LivemapView;
import com.garviro.livemap.sdk.OnLivemapReadyCallback;
import com.garviro.livemap.sdkrg.webapp.RGJsInterface;

public class LivemapRGView extends LivemapView {

    private RGJsInterface mRGJsInterface;
    private RGInterface mRGInterface;

    public LivemapRGView(Context context) {
        super(context);
    }

    public LivemapRGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivemapRGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivemapRGView(Context context, LivemapOptions options) {
        super(context, options);
    }

    @Override
    protected void loadCustomJavascriptInterfaces(CustomWebView webView) {
        // The RGInterface keeps this same bridge, so listeners added through the facade are the
        // ones the bridge notifies.
        mRGJsInterface = new RGJsInterface(mWebView);
        mRGInterface = new RGInterface(mRGJsInterface);
    }

    @Deprecated
    @Override
    public void getLivemapAsync(OnLivemapReadyCallback callback) {
        // Throwing here forces callers onto getLivemapRGAsync, the only path that attaches the
        // bridge to the map, so RG clicks always have an open item to report.
        throw new RuntimeException("Do not use getLivemapAsync() for RG SDK. Please use getLivemapRGAsync() instead.");
    }

    public void getLivemapRGAsync(OnLivemapRGReadyCallback callback) {
        super.getLivemapAsync(livemap -> {
            // Relies on loadCustomJavascriptInterfaces having run already, otherwise
            // mRGJsInterface is still null; attaching before the callback means open events after
            // it reach the bridge.
            mRGJsInterface.attachLivemap(livemap);
            callback.onLivemapRGReady(livemap, mRGInterface);
        });
    }

}
