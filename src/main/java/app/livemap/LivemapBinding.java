/*
 * Pairs a MapState controller with a WebViewBridge, both fixed in the constructor, under the
 * PermissionsListener type.
 */
package app.livemap;

import app.livemap2.MapState;
import app.webview.WebViewBridge;

import webview.permissions.PermissionsListener;

public final class LivemapBinding implements PermissionsListener {
    public final MapState controller;
    public final WebViewBridge navigator;

    public LivemapBinding(MapState controller, WebViewBridge navigator) {
        this.controller = controller;
        this.navigator = navigator;
    }
}
