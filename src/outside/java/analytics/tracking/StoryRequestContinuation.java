/*
 * Holds the locals of a suspended EventTracker.buildDeviceFields call: a tracker, a float
 * progress, many string fields, retry counters, two item arrays and a text value. invokeSuspend
 * saves the resumed value and re-enters buildDeviceFields with only this continuation.
 */
package analytics.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoryRequestContinuation extends ContinuationImpl {
    public float progress;

    public EventTracker service;

    public String chapterId;

    public String widgetId;

    public String productId;

    public String userId;

    public String sessionId;

    public String adId;

    public String label;

    public String title;

    public String pageUrl;

    /**
     * maxRetries, retryCount and attempt are primitive ints, so they start at 0 until assigned.
     */
    public int maxRetries;

    public int retryCount;

    public qj.j_2[] primaryItems;

    public qj.j_2[] secondaryItems;

    public String text;

    public int attempt;

    public Object result;

    public int state;
    public final EventTracker owner;

    public StoryRequestContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // No other argument is passed, so the values saved in these fields are the only state
        // carried into the call.
        return owner.buildDeviceFields(this);
    }

}
