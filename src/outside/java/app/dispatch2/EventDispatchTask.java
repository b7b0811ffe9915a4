/*
 * Deferred event delivery: run either forwards the name and payload to the shared EventDispatcher,
 * or converts the payload to a list and sends it to EventService with the value 2. Each step runs
 * only when CrashShield.isTracked returns false for its class. Any Throwable is reported against
 * that class instead of escaping the runnable.
 */
package app.dispatch2;

import app.crash2.CrashShield;
import app.events.AppEvent;
import app.service.EventService;
import app.service.ListEventSender;

import java.util.List;

import app.lists.ListFactory;

public final class EventDispatchTask implements Runnable {

    public final int kind;         // 0 = dispatcher, otherwise event service
    public final String name;
    public final AppEvent payload;

    public EventDispatchTask(String name, AppEvent payload, int kind) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final void run() {
        EventService evt = EventService.instance;
        int k = this.kind;
        AppEvent p = this.payload;
        String n = this.name;

        switch (k) {
            case 0: {
                if (!CrashShield.isTracked(EventDispatcher.class)) {
                    try {
                        EventDispatcher.instance.dispatch(n, p);
                    } catch (Throwable t) {
                        CrashShield.reportCrash(EventDispatcher.class, t);
                    }
                }
                break;
            }
            default: {
                if (!CrashShield.isTracked(ListEventSender.class)) {
                    try {
                        // A failure in list conversion is reported under ListEventSender; a
                        // failure in dispatch is caught by the inner handler and reported only
                        // under EventService.
                        List list = ListFactory.create(p);

                        if (!CrashShield.isTracked(EventService.class)) {
                            try {
                                evt.dispatch(n, 2, list);
                            } catch (Throwable t) {
                                CrashShield.reportCrash(EventService.class, t);
                            }
                        }
                    } catch (Throwable t) {
                        CrashShield.reportCrash(ListEventSender.class, t);
                    }
                }
                break;
            }
        }
    }
}
