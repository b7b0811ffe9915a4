/*
 * Keeps the repository, two strings, a MultiActionHandler and an int count while
 * StoryRepository.requestPair is suspended. invokeSuspend stores the resumed value and re-enters
 * requestPair with null and 0 arguments and this continuation.
 */
package analytics.tracking;

import app.bubble.MultiActionHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.StoryRepository;

public final class StringPairContinuation extends ContinuationImpl {
    public StoryRepository repository;

    public String first;

    public String second;

    public MultiActionHandler request;

    public int count;

    public Object result;

    public int state;
    public final StoryRepository owner;

    public StringPairContinuation(StoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so state & Integer.MAX_VALUE still gives its earlier value.
        this.state |= Integer.MIN_VALUE;
        return owner.requestPair(null, 0, null, null, this);
    }

}
