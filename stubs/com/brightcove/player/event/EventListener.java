// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Receives the events of the types it was registered for.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
