// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The player view: it holds a play list and reports play, pause and stop through its event emitter
// (with the playhead, always 0 here: nothing is decoded or drawn).
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitterImpl();
    private final List<Video> playlist = new ArrayList<>();
    private boolean playing;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public List<Video> getList() {
        return Collections.unmodifiableList(playlist);
    }

    public void add(Video video) {
        playlist.add(video);
        eventEmitter.emit("didSetVideo");
    }

    public void clear() {
        playlist.clear();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (!playing && !playlist.isEmpty()) {
            playing = true;
            emitPlayhead("play");
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            emitPlayhead("pause");
        }
    }

    public void stopPlayback() {
        playing = false;
        emitPlayhead("stop");
    }

    private void emitPlayhead(String type) {
        java.util.Map<String, Object> properties = new java.util.HashMap<>();
        properties.put("playheadPositionLong", 0L);
        eventEmitter.emit(type, properties);
    }
}
