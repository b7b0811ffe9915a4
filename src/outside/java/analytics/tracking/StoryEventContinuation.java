/*
 * Keeps a StoryEventPayload and a LinkedHashMap of fields while EventTracker.addStoryFields is
 * suspended. invokeSuspend saves the resumed value and re-enters addStoryFields with null
 * arguments and this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.StoryEventPayload;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoryEventContinuation extends ContinuationImpl {
    public StoryEventPayload payload;

    public LinkedHashMap fields;

    public Object result;

    public int state;
    public final EventTracker owner;

    public StoryEventContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 makes state negative; bits 0 to 30 keep their value.
        this.state |= Integer.MIN_VALUE;
        return owner.addStoryFields(null, null, this);
    }

}
