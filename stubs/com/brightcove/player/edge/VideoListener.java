// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Receives the video a catalogue look-up found.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {
    public abstract void onVideo(Video video);
}
