// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// An SDK listener run off the main thread; its internal step does nothing here.
package com.brightcove.player.event;

public abstract class BackgroundEventListener implements EventListener {
    public static void a(BackgroundEventListener listener) {
    }
}
