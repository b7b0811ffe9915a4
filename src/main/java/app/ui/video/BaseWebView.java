package app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A web view whose embedded players can go full screen: the player's view is laid over the
 * activity's decor view until hideCustomView. It also holds the player's times as its page reports
 * them.
 */
public abstract class BaseWebView extends WebView {
    public boolean isContentReady;
    public boolean isScrolled;
    public double lastX;
    public double lastY;
    public double lastScale;
    public WebSettings webSettings;
    public WebChromeClient chromeClient;
    public WebViewClient viewClient;
    public FrameLayout rootViewGroup;

    public boolean autoPlay;
    public double progressTime;
    public double currentTime;
    public double duration;

    public boolean customViewShown;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoView videoView;
    public View customView;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The activity this view lives in, or null when its context is none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Takes the full-screen player view away and tells the page that full screen ended. */
    public void hideCustomView() {
        if (!customViewShown) {
            return;
        }
        customViewShown = false;
        if (customView != null && rootViewGroup != null) {
            rootViewGroup.removeView(customView);
        }
        customView = null;
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
