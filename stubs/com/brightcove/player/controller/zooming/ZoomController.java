// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The pinch-zoom controller of the player view; its internal step does nothing here.
package com.brightcove.player.controller.zooming;

public class ZoomController {
    public static void e(ZoomController controller) {
    }
}
