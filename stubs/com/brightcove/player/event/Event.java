// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// A player event: its type and its properties.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private final String type;
    private final Map<String, Object> properties = new HashMap<>();

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
