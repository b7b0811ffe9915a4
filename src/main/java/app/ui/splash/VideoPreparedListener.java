/*
 * When the splash video's MediaPlayer is prepared, this listener schedules follow-up work on the
 * view's message queue. It posts a PostedRunnable that carries the activity, the constant 2, the
 * player and the view.
 */
package app.ui.splash;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.galvimex.dradato.ui.splash.SplashActivity;

import runnables.PostedRunnable;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;
    public final SplashActivity activity;

    public VideoPreparedListener(VideoView videoView, SplashActivity splashActivity) {
        this.videoView = videoView;
        this.activity = splashActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SplashActivity activity = this.activity;
        View view = this.videoView;
        // View.post queues the runnable on the UI thread, so it runs after this callback returns
        // rather than inline.
        view.post(new PostedRunnable(activity, 2, mediaPlayer, view));
    }
}
