/*
 * Exposes native sensor providers to page scripts under a fixed global name. At present this is
 * one ArCoreProvider, created when the bridge is built.
 */
package com.garviro.providers;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garviro.providers.arcore.ArCoreProvider;

public class ProvidersJsInterface {

    public static final String INTERFACE_NAME = "__nativeProviders";

    private final ArCoreProvider mArCoreProvider;

    public ProvidersJsInterface(WebView webView, ViewGroup rootView) {
        // Below API 23 no provider is created, and getArCoreProvider returns null.
        mArCoreProvider = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null : new ArCoreProvider(webView.getContext(), rootView);
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    @JavascriptInterface
    public ArCoreProvider getArCoreProvider() {
        return mArCoreProvider;
    }

}
