/*
 * Completion listener that leaves full-screen video by calling the owning client's web view
 * hideCustomView once playback ends.
 */
package app.ui.video;

import android.media.MediaPlayer;

public final class VideoCompletionListener
implements MediaPlayer.OnCompletionListener {
    public final VideoChromeClient owner;

    public VideoCompletionListener(VideoChromeClient videoChromeClient) {
        this.owner = videoChromeClient;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.webView.hideCustomView();
    }
}
