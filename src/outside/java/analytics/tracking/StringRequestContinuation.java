/*
 * Keeps the repository, an id, a request and an int count while StoryRepository.requestString is
 * suspended. invokeSuspend stores the resumed value and re-enters requestString with this
 * continuation.
 */
package analytics.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.StoryRepository;

public final class StringRequestContinuation extends ContinuationImpl {
    public StoryRepository repository;

    public String id;

    public fk.p_2 request;

    public int count;

    public Object result;

    public int state;
    public final StoryRepository owner;

    public StringRequestContinuation(StoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE makes state negative without changing its low 31 bits.
        this.state |= Integer.MIN_VALUE;
        return owner.requestString(null, 0, null, this);
    }

}
