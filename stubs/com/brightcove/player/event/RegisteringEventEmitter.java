// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// An emitter that passes what it is handed on to the emitter it wraps.
package com.brightcove.player.event;

public class RegisteringEventEmitter {
    private final EventEmitter emitter;

    public RegisteringEventEmitter(EventEmitter emitter) {
        this.emitter = emitter;
    }

    public static void a(RegisteringEventEmitter registering, Event event) {
        registering.emitter.emit(event.getType(), event.getProperties());
    }
}
