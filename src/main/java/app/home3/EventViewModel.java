/*
 * Holds the latest tab-navigation event in a state flow and lets a lifecycle owner consume it.
 * postEvent writes a pair of timestamp and destination. collectInScope wraps the flow in
 * CollectFlow and TransformingCollector and launches the given block, through StateMachineLambda,
 * in the owner's lifecycle scope.
 */
package app.home3;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.TabDestination;

import app.core.CollectFlow;
import app.core.StateMachineLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class EventViewModel extends ViewModel {
    /**
     * Starts at null. A state flow skips a value equal to its current one, so the timestamp in
     * each Pair keeps two posts of the same destination distinct.
     */
    public final MutableStateFlow events = StateFlowKt.MutableStateFlow(null);

    public static final void collectInScope(EventViewModel eventViewModel, LifecycleOwner owner, Function2 function2) {
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        MutableStateFlow events = eventViewModel.events;
        CollectFlow collectFlow = new CollectFlow(events, 6);
        TransformingCollector transformingCollector = new TransformingCollector(collectFlow, 0);
        // launchWhenStarted suspends the block while the owner is below the started state, and the
        // lifecycle scope cancels it when the owner is destroyed.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((Function2) new StateMachineLambda(transformingCollector, function2, eventViewModel));
    }

    public final void postEvent(TabDestination tabDestination) {
        this.events.setValue(new Pair(Long.valueOf(System.currentTimeMillis()), tabDestination));
    }
}
