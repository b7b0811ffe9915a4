/*
 * Abstract FrameLayout base for a map shown in a CustomWebView, holding its options, a container,
 * a WebViewHolder and an untyped list of pending commands. The three listener setters hand their
 * listener straight to the web view and keep no copy here.
 */
package app.livemap;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garviro.commons.webview.CustomWebView;

import app.web.WebViewHolder;

import java.util.ArrayList;

import webview.permissions.RequestPermissionsListener;
import webview.permissions.StartActivityForResultListener;
import webview.permissions.UrlChangeListener;

public abstract class LivemapView extends FrameLayout {
    public ViewGroup container;
    public WebViewHolder eventTracker;
    public LivemapOptions livemapOptions;
    public ArrayList pendingCommands;
    public CustomWebView webView;

    public LivemapOptions getLivemapOptions() {
        return this.livemapOptions;
    }

    public void setLivemapOptions(LivemapOptions livemapOptions) {
        this.livemapOptions = livemapOptions;
    }

    /**
     * Forwarding needs webView already assigned; on a null webView this and the two setters below
     * throw NullPointerException.
     */
    public void setRequestPermissionsListener(RequestPermissionsListener requestPermissionsListener) {
        this.webView.setRequestPermissionsListener(requestPermissionsListener);
    }

    public void setStartActivityForResultListener(StartActivityForResultListener startActivityForResultListener) {
        this.webView.setStartActivityForResultListener(startActivityForResultListener);
    }

    public void setUrlChangeListener(UrlChangeListener urlChangeListener) {
        this.webView.setUrlChangeListener(urlChangeListener);
    }

    /**
     * Only passes the context to FrameLayout, so every field stays null until something assigns
     * it.
     */
    public LivemapView(Context context) {
        super(context);
    }
}
