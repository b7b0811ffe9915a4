/*
 * Audio focus listener that dispatches by kind. Kind 0 forwards every change to StoryPlayerView's
 * static handler. Other kinds map Android focus changes onto an AudioFocusController, setting a
 * numeric focus state and issuing a player command.
 */
package app.feed.interaction;

import android.media.AudioManager;

import app.audio.AudioFocusController;
import app.audio.AudioFocusState;
import jalrinia.HashUtils;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public AudioFocusListener(Object o, int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                StoryPlayerView.onAudioFocusChange((StoryPlayerView) target, focusChange);
                return;
            default:
                AudioFocusController controller = (AudioFocusController) target;
                // Values follow AudioManager: 1 is gain, -1 loss, -2 transient loss, -3 transient
                // loss that may duck. Gain sets state 2 and runs command 1; loss runs command -1,
                // abandons focus and sets state 1; any other value is only logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange == 1) {
                            controller.setFocusState(2);
                            controller.runPlayerCommand(1);
                            return;
                        } else {
                            HashUtils.logWithValue(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                            return;
                        }
                    }
                    controller.runPlayerCommand(-1);
                    controller.abandonFocus();
                    controller.setFocusState(1);
                    return;
                }
                // Ducking (-3) only sets state 4 without a player command, unless the current
                // focus state has contentType 1. In that case it falls through and is handled like
                // transient loss (-2): command 0, then state 3.
                if (focusChange != -2) {
                    AudioFocusState audioFocusState = controller.audioFocusState;
                    if (audioFocusState == null || audioFocusState.contentType != 1) {
                        controller.setFocusState(4);
                        return;
                    }
                }
                controller.runPlayerCommand(0);
                controller.setFocusState(3);
                return;
        }
    }
}
