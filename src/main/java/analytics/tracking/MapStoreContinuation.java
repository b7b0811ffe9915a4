/*
 * Keeps a tracker and a LinkedHashMap while EventTracker.trackPageEvent is suspended.
 * invokeSuspend saves the resumed value and calls trackPageEvent again, passing this continuation.
 */
package analytics.tracking;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapStoreContinuation extends ContinuationImpl {
    public EventTracker service;

    public LinkedHashMap map;

    public Object result;

    public int state;
    public final EventTracker owner;

    public MapStoreContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit, so state turns negative while its low
        // 31 bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        return owner.trackPageEvent(null,
                null, null, this);
    }

}
