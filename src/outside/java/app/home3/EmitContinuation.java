/*
 * A continuation for a suspended ConsentTrackingCollector.emit call. On resume it keeps the
 * incoming value in value and calls emit again with itself, so emission continues where it
 * stopped.
 */
package app.home3;

import app.core.ConsentTrackingCollector;

import continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ConsentTrackingCollector collector;

    public EmitContinuation(ConsentTrackingCollector consentTrackingCollector, Continuation continuation) {
        super(continuation);
        this.collector = consentTrackingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
