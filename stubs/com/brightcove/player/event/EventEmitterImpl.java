// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Keeps the listeners by event type and calls them, in the order they were registered, on emit.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitterImpl implements EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private int lastToken;

    @Override
    public int on(String type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
        return ++lastToken;
    }

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type);
        if (properties != null) {
            event.getProperties().putAll(properties);
        }
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            for (EventListener listener : new ArrayList<>(list)) {
                listener.processEvent(event);
            }
        }
    }

    public static void a(EventEmitterImpl emitter, String type, Map<String, Object> properties) {
        emitter.emit(type, properties);
    }
}
