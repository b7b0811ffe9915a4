package app.video;

import android.webkit.WebView;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.f_2;

import app.ui.binding.ScheduleBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

/**
 * kind 0 drives the Brightcove player and acts only on destroy; any other kind forwards resume,
 * pause and destroy to the WebView.
 */
public final class WebLifecycleObserver implements f_2 {
    public final int kind;
    public final ScheduleBinding binding;


    public WebLifecycleObserver(ScheduleBinding scheduleBinding, int i) {
        this.kind=i;
        this.binding = scheduleBinding;
    }

    @Override
    public final void onCreate(a0_2 owner) {
    }

    @Override
    public final void onStart(a0_2 owner) {
    }

    @Override
    public final void onResume(a0_2 owner) {
        switch(this.kind){
            case 0:
                break;
            default:
                resumeWebView(owner);
                break;
        }
    }

    @Override
    public final void onPause(a0_2 owner) {
        switch(this.kind){
            case 0:
                break;
            default:
                pauseWebView(owner);
                break;
        }
    }

    @Override
    public final void onStop(a0_2 owner) {
    }

    @Override
    public final void onDestroy(a0_2 owner) {
        switch(this.kind){
            case 0:
                stopVideo(owner);
                break;
            default:
                ((WebView) this.binding.webView).destroy();
                break;
        }
    }

    private final void stopVideo(a0_2 owner) {
        ((BrightcoveExoPlayerVideoView) this.binding.videoView).getEventEmitter().emit("didStop");
        ((BrightcoveExoPlayerVideoView) this.binding.videoView).stopPlayback();
    }

    private final void resumeWebView(a0_2 owner) {
        ((WebView) this.binding.webView).onResume();
    }

    private final void pauseWebView(a0_2 owner) {
        ((WebView) this.binding.webView).onPause();
    }
}
