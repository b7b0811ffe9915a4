package com.garviro.commons.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import webview.permissions.PermissionChromeClient;
import webview.permissions.RequestPermissionsListener;
import webview.permissions.StartActivityForResultListener;
import webview.permissions.UrlChangeListener;

/**
 * The WebView that shows the live map web app; it keeps the listeners its host sets for the
 * page's permission, activity and URL requests.
 */
public class CustomWebView extends WebView {

    private RequestPermissionsListener mRequestPermissionsListener;
    private StartActivityForResultListener mStartActivityForResultListener;
    private UrlChangeListener mUrlChangeListener;

    {
        // The page's location, camera and file requests go through the permission client.
        setWebChromeClient(new PermissionChromeClient(this));
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRequestPermissionsListener(RequestPermissionsListener requestPermissionsListener) {
        mRequestPermissionsListener = requestPermissionsListener;
    }

    public void setStartActivityForResultListener(StartActivityForResultListener startActivityForResultListener) {
        mStartActivityForResultListener = startActivityForResultListener;
    }

    public void setUrlChangeListener(UrlChangeListener urlChangeListener) {
        mUrlChangeListener = urlChangeListener;
    }
}
