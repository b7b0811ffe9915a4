package app.ui.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a web player's full-screen view over the activity and takes it away again when the back
 * key is released.
 */
public final class OpenHelperDelegate {
    public final BaseWebView webView;

    public OpenHelperDelegate(BaseWebView webView) {
        this.webView = webView;
    }

    public void hideCustomView() {
        webView.hideCustomView();
    }

    public static void attachCustomView(BaseWebView webView, View view) {
        KeyAwareFrameLayout frame = new KeyAwareFrameLayout(new OpenHelperDelegate(webView), webView.getContext());
        frame.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.rootViewGroup.addView(frame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.customView = frame;
        frame.requestFocus();
    }
}
