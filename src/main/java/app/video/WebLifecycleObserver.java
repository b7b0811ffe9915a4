/*
 * Lifecycle observer over a VideoBinding whose behaviour depends on kind. With 0 it reacts only to
 * destroy, where it stops the video view. With any other value it pauses and resumes the web view
 * along with the owner and destroys the web view on destroy. The create, start and stop events are
 * ignored.
 */
package app.video;


import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.VideoBinding;


public final class WebLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final VideoBinding binding;


    public WebLifecycleObserver(VideoBinding scheduleBinding, int i) {
        this.kind=i;
        this.binding = scheduleBinding;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch(this.kind){
            case 0:
                break;
            default:
                resumeWebView(owner);
                break;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch(this.kind){
            case 0:
                break;
            default:
                pauseWebView(owner);
                break;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch(this.kind){
            case 0:
                // stopVideo emits "didStop" on the video view's event emitter before it calls
                // stopPlayback.
                stopVideo(owner);
                break;
            default:
                // ON_DESTROY is the owner's final event, so no later onResume or onPause reaches
                // the destroyed web view.
                this.binding.webView.destroy();
                break;
        }
    }

    /**
     * None of the three helpers uses the owner parameter; they act only on the binding.
     */
    private final void stopVideo(LifecycleOwner owner) {
        this.binding.videoView.getEventEmitter().emit("didStop");
        this.binding.videoView.stopPlayback();
    }

    private final void resumeWebView(LifecycleOwner owner) {
        this.binding.webView.onResume();
    }

    private final void pauseWebView(LifecycleOwner owner) {
        this.binding.webView.onPause();
    }
}
