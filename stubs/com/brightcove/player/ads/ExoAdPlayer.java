// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The ad player; its bandwidth sample step does nothing here.
package com.brightcove.player.ads;

public class ExoAdPlayer {
    public static void a(int elapsedMs, long bytes, long bitrate) {
    }
}
