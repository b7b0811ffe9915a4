/*
 * Saves the StoryRepository while StoryRepository.loadAll is suspended. invokeSuspend stores the
 * resumed value in result and calls loadAll again with this continuation.
 */
package analytics.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.StoryRepository;

public final class RepositoryContinuation extends ContinuationImpl {
    public StoryRepository repository;

    public Object result;

    public int state;
    public final StoryRepository owner;

    public RepositoryContinuation(StoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit turns on while the lower bits stay unchanged.
        this.state |= Integer.MIN_VALUE;
        return owner.loadAll(this);
    }

}
