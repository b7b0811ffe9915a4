// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The playback controller; its internal event step does nothing here.
package com.brightcove.player.controller;

import com.brightcove.player.event.Event;

public class VideoPlaybackController {
    public static void a(VideoPlaybackController controller, Event event) {
    }
}
