/*
 * Keeps a WidgetAnalyticsPayload and a parameter map while EventTracker.addWidgetFields is
 * suspended. invokeSuspend saves the resumed value and re-enters addWidgetFields with null
 * arguments and this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetAnalyticsContinuation extends ContinuationImpl {
    public WidgetAnalyticsPayload payload;

    public Map params;

    public Object result;

    public int state;
    public final EventTracker owner;

    public WidgetAnalyticsContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set on top of the existing bits, so the lower 31 bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        return owner.addWidgetFields(null, null, this);
    }

}
