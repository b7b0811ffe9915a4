package app.sessions;

import androidx.lifecycle.f1_2;

import coroutine.flow.g0;
import coroutine.flow.l0;
import coroutine.flow.r0_2;

public final class SessionViewModel extends f1_2 {
    /**
     * Starts at 0. scrollPositionFlow wraps this same state for readers.
     */
    public final r0_2 scrollPosition = l0.c(0);

    public final g0 scrollPositionFlow = new g0(this.scrollPosition);
}
