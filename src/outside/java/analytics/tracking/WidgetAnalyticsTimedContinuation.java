/*
 * Keeps a WidgetAnalyticsPayload, a tracker and a long timestamp while
 * EventTracker.buildStoryWidgetParams is suspended. invokeSuspend records the resumed value and
 * re-enters buildStoryWidgetParams with this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetAnalyticsTimedContinuation extends ContinuationImpl {
    public WidgetAnalyticsPayload payload;

    public EventTracker service;

    public long timestamp;

    public Object result;

    public int state;
    public final EventTracker owner;

    public WidgetAnalyticsTimedContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // 0L fills the long parameter because a primitive cannot be null like the other two
        // arguments.
        return owner.buildStoryWidgetParams(null, null, 0L, this);
    }

}
