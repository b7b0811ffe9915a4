// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The component that would draw the video; its internal steps do nothing here.
package com.brightcove.player.display;

import com.brightcove.player.event.Event;
import com.brightcove.player.view.BaseVideoView;

public class ExoPlayerVideoDisplayComponent {
    public static void a(ExoPlayerVideoDisplayComponent component, Event event) {
    }

    public static void b(BaseVideoView view) {
    }
}
