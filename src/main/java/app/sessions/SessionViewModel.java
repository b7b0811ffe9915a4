/*
 * A ViewModel that holds the session screen's scroll offset, starting at 0. Writers use the
 * mutable flow and observers use a read-only StateFlow view.
 */
package app.sessions;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionViewModel extends ViewModel {
    public final MutableStateFlow<Integer> scrollPosition = StateFlowKt.MutableStateFlow(0);

    /**
     * This is a read-only view of the same state, so writes to scrollPosition appear here
     * immediately.
     */
    public final StateFlow<Integer> scrollPositionFlow = FlowKt.asStateFlow(this.scrollPosition);
}
