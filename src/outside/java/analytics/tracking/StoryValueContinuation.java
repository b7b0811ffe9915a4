/*
 * Holds the locals of a suspended StoryRepository.fetchStoryValue call. These include a
 * StoryValue, the repository, untyped cursor, payload and response objects, story and chapter ids,
 * a timestamp, index and total counters, a list of items and many display strings. invokeSuspend
 * saves the resumed value and calls fetchStoryValue again with null and false arguments plus this
 * continuation.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.StoryValue;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.StoryRepository;

public final class StoryValueContinuation extends ContinuationImpl {
    public StoryValue storyValue;

    public StoryRepository repository;

    public Serializable data;

    public Object cursor;

    public Object rawPayload;

    public Object extra;

    public Object response;

    public Object snapshot;

    public Collection entries;

    public String storyId;

    public String chapterId;

    /**
     * timestamp, index, total, count and retries are primitives and start at 0, and isFinal starts
     * false, until assigned.
     */
    public long timestamp;

    public boolean isFinal;

    public int index;

    public int total;

    public List items;

    public String category;

    public String key;

    public String value;

    public String title;

    public String subtitle;

    public String description;

    public String imageUrl;

    public String linkUrl;

    public String buttonText;

    public int count;

    public int retries;

    public Object result;

    public int state;
    public final StoryRepository owner;

    public StoryValueContinuation(StoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit keeps the lower 31 bits of state intact; for example, 3 becomes
        // Integer.MIN_VALUE + 3.
        this.state |= Integer.MIN_VALUE;
        return owner.fetchStoryValue(null, false, null, null, this);
    }

}
