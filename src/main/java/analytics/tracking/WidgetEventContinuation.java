/*
 * Carries a tracker, a WidgetAnalyticsPayload and a parameter map across a suspension of
 * EventTracker.trackWatchMetric. invokeSuspend stores the resumed value and re-enters
 * trackWatchMetric with this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetEventContinuation extends ContinuationImpl {
    public EventTracker service;

    public WidgetAnalyticsPayload payload;

    public Map params;

    public Object result;

    public int state;
    public final EventTracker owner;

    public WidgetEventContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The long parameter gets 0L because a primitive cannot take null like the other
        // arguments.
        return owner.trackWatchMetric(null, 0L, null,
                null, this);
    }

}
