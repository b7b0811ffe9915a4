/*
 * Once the media is prepared, sets crop-to-fill scaling and mutes the player. It then starts
 * playback if the StoryVideoView allows it, and finally notifies the view's callback.
 */
package media.player;

import android.media.MediaPlayer;

import app.bubble.BubbleModeAction;

import app.util.BuiltinSerializers;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final StoryVideoView controller;

    public PlayerPreparedListener(StoryVideoView storyVideoView) {
        this.controller = storyVideoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // A failure in the scaling or volume setup is reported but does not stop the playback
        // steps below.
        try {
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setVolume(0.0f, 0.0f);
        } catch (Throwable th) {
            BuiltinSerializers.reportError(th);
        }
        StoryVideoView storyVideoView = this.controller;
        // Playback starts only when enabled, and the poster fades only if the view is already
        // flagged prepared. The callback runs whether or not playback started.
        if (storyVideoView.playbackEnabled) {
            mediaPlayer.start();
            storyVideoView.ended = false;
            if (storyVideoView.prepared) {
                storyVideoView.fadePoster();
            }
        }
        BubbleModeAction bubbleModeAction = storyVideoView.callback;
        if (bubbleModeAction != null) {
            bubbleModeAction.invoke();
        }
    }
}
