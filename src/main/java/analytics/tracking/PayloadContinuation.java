/*
 * Keeps a parameter map, a key and four untyped values while EventTracker.trackWidgetEvent is
 * suspended. invokeSuspend records the resumed value and re-enters trackWidgetEvent through this
 * continuation.
 */
package analytics.tracking;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayloadContinuation extends ContinuationImpl {
    public Map params;

    public Object key;

    public Object first;

    public Object second;

    public Object third;

    public Object fourth;

    public Object result;

    public int state;
    public final EventTracker owner;

    public PayloadContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit does not replace the field, so the lower 31 bits of state survive.
        this.state |= Integer.MIN_VALUE;
        // Only this continuation carries data into the call; every other argument is null.
        return owner.trackWidgetEvent(null,
                null, null,
                null, this);
    }

}
