/*
 * Runnable that, when run, asks the owning widget to scroll to a cover, passing the stored index,
 * the count minus one, and both callbacks.
 */
package app.bubble;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredCallback implements Runnable {
    public final int index;
    public final Function1 listener;
    public final Function2 callback;
    public final int count;
    public final BaseStoriesWidget owner;

    @Override
    public final void run() {
        // With count 5 the call receives 4.
        owner.scrollToCover(index, count - 1, this.listener, this.callback);
    }

    public DeferredCallback(BaseStoriesWidget baseStoriesWidget, int index, int count, Function1 listener, Function2 callback) {
        this.owner = baseStoriesWidget;
        this.index = index;
        this.count = count;
        this.listener = listener;
        this.callback = callback;
    }
}
