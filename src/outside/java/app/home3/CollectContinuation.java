/*
 * A continuation for a suspended StatefulCollector.emit call. When resumed it saves the incoming
 * value and calls emit again with itself, so the collector continues from its saved label.
 */
package app.home3;

import app.db.schema.StatefulCollector;

import continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final StatefulCollector source;

    public CollectContinuation(StatefulCollector statefulCollector, Continuation continuation) {
        super(continuation);
        this.source = statefulCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit((Object) null, this);
    }
}
