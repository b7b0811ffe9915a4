/*
 * A Flow that forwards collection to an upstream CollectFlow and wraps each downstream collector
 * in a ConsentTrackingCollector. The id picks the wrapper's mode: 0 gives mode 6, and any other id
 * gives mode 7.
 */
package app.home3;

import app.core.CollectFlow;
import app.core.ConsentTrackingCollector;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TransformingCollector implements Flow {
    public final int id;
    public final CollectFlow upstream;

    public TransformingCollector(CollectFlow collectFlow, int id) {
        this.id = id;
        this.upstream = collectFlow;
    }

    @Override
    public final Object collect(FlowCollector valueCollector, Continuation continuation) {
        switch (this.id) {
            case 0:
                ConsentTrackingCollector consentTrackingCollector = new ConsentTrackingCollector(valueCollector, 6);
                Object collect = this.upstream.collect(consentTrackingCollector, continuation);
                // Follows the suspending-call convention. If the upstream suspended, the
                // COROUTINE_SUSPENDED marker is passed up so the caller suspends too. Otherwise
                // collection has finished and Unit is returned.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            default:
                ConsentTrackingCollector consentTrackingCollector2 = new ConsentTrackingCollector(valueCollector, 7);
                Object collect2 = this.upstream.collect(consentTrackingCollector2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
        }
    }
}
