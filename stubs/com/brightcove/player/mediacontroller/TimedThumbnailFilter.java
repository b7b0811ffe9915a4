// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Picks the thumbnails the seek bar shows.
package com.brightcove.player.mediacontroller;

import java.util.List;

public interface TimedThumbnailFilter {
    List filter(List thumbnails);
}
