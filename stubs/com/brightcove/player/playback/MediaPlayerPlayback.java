// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The media-player playback; its internal steps do nothing here.
package com.brightcove.player.playback;

import com.brightcove.player.event.Event;
import com.brightcove.player.model.Video;

public class MediaPlayerPlayback {
    public static void b(MediaPlayerPlayback playback) {
    }

    public static void e(MediaPlayerPlayback playback, Video video, Event event) {
    }
}
