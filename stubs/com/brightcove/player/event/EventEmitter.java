// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Hands each emitted event to the listeners registered for its type.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    int on(String type, EventListener listener);

    void emit(String type);

    void emit(String type, Map<String, Object> properties);
}
