/*
 * Wraps an upstream Flow so that collecting it routes every emitted value through a
 * ConsentTrackingCollector placed around the downstream collector, with the selector choosing the
 * code that wrapper receives. Selectors 0 to 5 pass their own value as the code, and any other
 * selector passes 10, so selector 7 and selector -1 both collect with code 10. Nothing runs until
 * collect is called, and each collect builds a fresh wrapper, so one CollectFlow can be collected
 * many times.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class CollectFlow implements Flow {
    public final int selector;
    public final Flow upstream;
    public CollectFlow(Flow upstream, int selector) {
        this.selector = selector;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Flow source = this.upstream;
        switch (this.selector) {
            case 0:
                ConsentTrackingCollector wrapper0 = new ConsentTrackingCollector(collector, 0);
                Object result0 = source.collect(wrapper0, continuation);
                // A suspended upstream collect returns the COROUTINE_SUSPENDED marker, which must
                // reach the caller unchanged so the coroutine can suspend. Any other completion
                // value is replaced by Unit.INSTANCE, the result Flow.collect declares.
                if (result0 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result0 = Unit.INSTANCE;
                }
                return result0;
            case 1:
                ConsentTrackingCollector wrapper1 = new ConsentTrackingCollector(collector, 1);
                Object result1 = source.collect(wrapper1, continuation);
                if (result1 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result1 = Unit.INSTANCE;
                }
                return result1;
            case 2:
                ConsentTrackingCollector wrapper2 = new ConsentTrackingCollector(collector, 2);
                Object result2 = source.collect(wrapper2, continuation);
                if (result2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result2 = Unit.INSTANCE;
                }
                return result2;
            case 3:
                ConsentTrackingCollector wrapper3 = new ConsentTrackingCollector(collector, 3);
                Object result3 = source.collect(wrapper3, continuation);
                if (result3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result3 = Unit.INSTANCE;
                }
                return result3;
            case 4:
                ConsentTrackingCollector wrapper4 = new ConsentTrackingCollector(collector, 4);
                Object result4 = source.collect(wrapper4, continuation);
                if (result4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result4 = Unit.INSTANCE;
                }
                return result4;
            case 5:
                ConsentTrackingCollector wrapper5 = new ConsentTrackingCollector(collector, 5);
                Object result5 = source.collect(wrapper5, continuation);
                if (result5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result5 = Unit.INSTANCE;
                }
                return result5;
            default:
                // The code here is 10, not the selector, so a new selector collects with code 10
                // unless it gets its own case.
                ConsentTrackingCollector wrapperDefault = new ConsentTrackingCollector(collector, 10);
                Object resultDefault = source.collect(wrapperDefault, continuation);
                if (resultDefault != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resultDefault = Unit.INSTANCE;
                }
                return resultDefault;
        }
    }
}
