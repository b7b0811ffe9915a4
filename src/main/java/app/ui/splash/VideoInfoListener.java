/*
 * Listens for MediaPlayer info events on the splash VideoView. For the one code it handles, it
 * clears the view's background and returns true to mark the event handled. Any other code returns
 * false.
 */
package app.ui.splash;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoView videoView;

    public VideoInfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        // 3: first video frame rendered, drop the placeholder background
        if (i == 3) {
            // Color 0 is fully transparent, so the video frames show without a backdrop.
            this.videoView.setBackgroundColor(0);
            return true;
        }
        return false;
    }
}
