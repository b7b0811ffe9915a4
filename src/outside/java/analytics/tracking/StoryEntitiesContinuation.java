/*
 * Holds the state of a suspended StoryRepository.collectEntities call: the source collection, its
 * iterator, the collection being filled and the current StoryEntity. invokeSuspend records the
 * resumed value and re-enters collectEntities with a null argument and this continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.StoryEntity;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.StoryRepository;

public final class StoryEntitiesContinuation extends ContinuationImpl {
    public StoryRepository repository;

    public Collection entities;

    /**
     * Keeps the iterator's position across a suspension, so it does not restart from the first
     * entity.
     */
    public Iterator iterator;

    public Collection collected;

    public StoryEntity entity;

    public Object result;

    public int state;
    public final StoryRepository owner;

    public StoryEntitiesContinuation(StoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.collectEntities(null, this);
    }

}
