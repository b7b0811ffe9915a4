/*
 * Resumption frame for ConsentTrackingCollector.emit. On resume it stores the incoming value in
 * result and sets the sign bit of label. It then calls emit again with a null value and itself, so
 * the suspended emit continues from its saved label.
 */
package app.announce;

import app.core.ConsentTrackingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final ConsentTrackingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(ConsentTrackingCollector consentTrackingCollector, Continuation continuation) {
        super(continuation);
        this.collector = consentTrackingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
