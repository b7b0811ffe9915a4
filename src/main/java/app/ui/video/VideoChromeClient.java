/*
 * WebChromeClient for NewsDetailsWebView that supplies a blank poster and a spinner while video
 * loads, and moves full-screen video into the view's custom view container. onShowCustomView marks
 * the web view as showing a custom view and stores the callback. When the shown FrameLayout's
 * focused child is a VideoView, that VideoView is moved out alone and hides the custom view again
 * when playback completes. Hiding always goes through the web view's hideCustomView.
 */
package app.ui.video;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.galvimex.dradato.ui.views.NewsDetailsWebView;

public final class VideoChromeClient
extends WebChromeClient {
    public final NewsDetailsWebView webView;

    public VideoChromeClient(NewsDetailsWebView newsDetailsWebView) {
        this.webView = newsDetailsWebView;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // One pixel whose ARGB value 0 is fully transparent, so no poster image shows.
        return Bitmap.createBitmap(new int[]{0}, 0, 1, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public final View getVideoLoadingProgressView() {
        ProgressBar progressBar = new ProgressBar(this.webView.getContext());
        progressBar.setIndeterminate(true);
        return progressBar;
    }

    @Override
    public final void onHideCustomView() {
        this.webView.hideCustomView();
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        NewsDetailsWebView newsDetailsWebView = this.webView;
        // 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys adjust media volume while
        // the video is shown.
        newsDetailsWebView.getActivity().setVolumeControlStream(3);
        newsDetailsWebView.customViewShown = true;
        newsDetailsWebView.customViewCallback = customViewCallback;
        // A view that is not a FrameLayout is not attached here, though the shown flag and
        // callback are already set.
        if (view instanceof FrameLayout) {
            ViewGroup group = (FrameLayout)view;
            View focusedChild = group.getFocusedChild();
            if (focusedChild instanceof VideoView) {
                VideoView videoView = (VideoView)focusedChild;
                // An Android view can have only one parent, so the VideoView is removed from its
                // container before being attached elsewhere.
                group.removeView(videoView);
                OpenHelperDelegate.attachCustomView(newsDetailsWebView, videoView);
                newsDetailsWebView.videoView = videoView;
                videoView.setOnCompletionListener(new VideoCompletionListener(this));
            } else {
                OpenHelperDelegate.attachCustomView(newsDetailsWebView, view);
            }
        }
    }

    @Override
    public final void onShowCustomView(View view, int n, WebChromeClient.CustomViewCallback customViewCallback) {
        this.onShowCustomView(view, customViewCallback);
    }
}
