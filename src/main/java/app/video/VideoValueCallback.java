/*
 * Parses the received JSON string with Gson into a PlayerEvent and, when the event shows playback
 * past the start, reports a STOP video event. In every case it then marks the stop as handled on
 * the activity and runs the deferred callback.
 */
package app.video;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.galvimex.dradato.ui.video.VideoActivity;

import analytics.VideoAction;

import app.auth.DeferredAction;

import player.PlayerEvent;

public final class VideoValueCallback implements ValueCallback<String> {
    public final VideoActivity activity;
    public final DeferredAction callback;

    public VideoValueCallback(VideoActivity videoActivity, DeferredAction aVar) {
        this.activity = videoActivity;
        this.callback = aVar;
    }

    @Override
    public final void onReceiveValue(String obj) {
        PlayerEvent playerEvent = (PlayerEvent) new Gson().fromJson(obj, PlayerEvent.class);
        VideoActivity videoActivity = this.activity;
        if (playerEvent != null) {
            Double duration = playerEvent.getDuration();
            boolean z = false;
            // A null duration or current time counts as 0, so both must be strictly positive. For
            // example, duration 120 with current time 0 sends nothing, while 120 with 35.5 sends
            // STOP.
            if ((duration != null ? duration.doubleValue() : 0.0d) > 0.0d) {
                Double currentTime = playerEvent.getCurrentTime();
                if ((currentTime != null ? currentTime.doubleValue() : 0.0d) > 0.0d) {
                    z = true;
                }
                if (z) {
                    videoActivity.sendVideoEvent(VideoAction.STOP, playerEvent.getVideoId(), playerEvent.getDuration(), playerEvent.getCurrentTime());
                }
            }
        }
        // These two lines run even when the parsed event is null or nothing was sent.
        this.activity.stopHandled = true;
        this.callback.invoke();
    }
}
