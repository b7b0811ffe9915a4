/*
 * Keeps a Serializable, a name, a WidgetEntity, a key and three untyped values while
 * EventTracker.trackStoryEvent is suspended. invokeSuspend saves the resumed value and re-enters
 * trackStoryEvent with four null arguments and this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.WidgetEntity;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetEntityContinuation extends ContinuationImpl {
    public Serializable data;

    public String name;

    public WidgetEntity entity;

    public Object first;

    public Object second;

    public Object third;

    public Object key;

    public Object result;

    public int state;
    public final EventTracker owner;

    public WidgetEntityContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is added and the lower bits are unchanged, so a state of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.state |= Integer.MIN_VALUE;
        return owner.trackStoryEvent(null,
                null, null, null, this);
    }

}
