/*
 * Keeps a tracking event, a FeedAnalyticsValue, a StoryProgressHandler and a long timestamp while
 * EventTracker.reportEvent is suspended. invokeSuspend saves the resumed value in result and calls
 * reportEvent again with null arguments, passing this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent;

import app.feed.FeedAnalyticsValue;
import app.feed.interaction.StoryProgressHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackingEventContinuation extends ContinuationImpl {
    public JOINTrackingEvent event;

    public FeedAnalyticsValue session;

    public StoryProgressHandler context;

    public long timestamp;

    public Object result;

    public int state;
    public final EventTracker owner;

    public TrackingEventContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, the low bits stay readable as state & Integer.MAX_VALUE; for
        // example, a state of 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return owner.reportEvent(null, null, null, this);
    }

}
