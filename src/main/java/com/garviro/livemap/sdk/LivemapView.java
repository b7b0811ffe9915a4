package com.garviro.livemap.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galvimex.dradato.R;
import com.garviro.commons.webview.CustomWebView;
import com.garviro.livemap.sdk.webapp.LivemapJsInterface;

import app.livemap.LivemapOptions;

/**
 * Shows the live map web app (at R.string.cybelio_base_url) in a CustomWebView and hands the ready
 * map to getLivemapAsync's callback. Must be built on a thread with a Looper.
 */
public class LivemapView extends FrameLayout {

    protected CustomWebView mWebView;
    private LivemapJsInterface mJsInterface;
    private OnLivemapReadyCallback mPendingCallback;
    private boolean mPageLoaded;

    public LivemapView(Context context) {
        this(context, (LivemapOptions) null);
    }

    public LivemapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public LivemapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public LivemapView(Context context, LivemapOptions options) {
        super(context);
        init(options);
    }

    private void init(LivemapOptions options) {
        mWebView = new CustomWebView(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mJsInterface = new LivemapJsInterface(mWebView);
        loadCustomJavascriptInterfaces(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mPageLoaded = true;
                // A callback asked for before the page loaded waits until the livemap script exists.
                if (mPendingCallback != null) {
                    waitForLivemap(mPendingCallback);
                    mPendingCallback = null;
                }
            }
        });
        mWebView.loadUrl(buildUrl(getContext().getString(R.string.cybelio_base_url), options));
    }

    /**
     * Options left null are not sent; the web app keeps its own default for them.
     */
    static String buildUrl(String baseUrl, LivemapOptions options) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (options != null) {
            if (options.zoomLevel != null) builder.appendQueryParameter("zoom", String.valueOf(options.zoomLevel));
            if (options.language != null) builder.appendQueryParameter("lang", options.language);
            if (options.showCompass != null) builder.appendQueryParameter("compass", String.valueOf(options.showCompass));
        }
        return builder.build().toString();
    }

    /**
     * Hook for subclasses to add their own JavaScript interfaces before the page loads.
     */
    protected void loadCustomJavascriptInterfaces(CustomWebView webView) {
    }

    public void getLivemapAsync(OnLivemapReadyCallback callback) {
        if (mPageLoaded) {
            waitForLivemap(callback);
        } else if (mPendingCallback == null) {
            mPendingCallback = callback;
        } else {
            // The web side keeps only one ready listener, so later callbacks run after the first.
            OnLivemapReadyCallback first = mPendingCallback;
            mPendingCallback = livemap -> {
                first.onLivemapReady(livemap);
                callback.onLivemapReady(livemap);
            };
        }
    }

    private void waitForLivemap(OnLivemapReadyCallback callback) {
        mJsInterface.addLivemapReadyListener(() -> callback.onLivemapReady(new Livemap(mJsInterface)));
    }
}
