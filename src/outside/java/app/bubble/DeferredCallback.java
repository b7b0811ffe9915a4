package app.bubble;

/**
 * Runnable that runs scrollToCover later and passes count - 1 as the last index, so a count of 5
 * gives 4.
 */
public final class DeferredCallback implements Runnable {
    public final int index;
    public final ValueDispatcher listener;
    public final InteractionFunction callback;
    public final int count;
    public final BaseStoriesWidget owner;

    @Override
    public final void run() {
        owner.scrollToCover(index, count - 1, this.listener, this.callback);
    }

    public DeferredCallback(BaseStoriesWidget baseStoriesWidget, int index, int count, ValueDispatcher listener, InteractionFunction callback) {
        this.owner = baseStoriesWidget;
        this.index = index;
        this.count = count;
        this.listener = listener;
        this.callback = callback;
    }
}
