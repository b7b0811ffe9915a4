/*
 * On every pre-draw pass, preloads the bubble list's visible items, then measures how much of its
 * first row is visible, or of the list itself when that row has no holder. It reports 50, 75 and
 * 100 percent view events. Three flags on the bubble decide which events are still due:
 * visibilityTracked for 50, initDone for 75 and ready for 100. The 50 and 75 events also go
 * through the bubble's view model asynchronously, each with a ValueDispatcher callback.
 */
package app.bubble;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent;
import com.telverio.androidsdk.ui.BubbleTriggerView;

public final class BubbleVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    public final BubbleTriggerView bubbleView;

    public BubbleVisibilityListener(BubbleTriggerView bubbleView) {
        this.bubbleView = bubbleView;
    }

    /** As the widget base registers it; the bubble list is its only kind. */
    public BubbleVisibilityListener(BaseStoriesWidget widget) {
        // The cast throws ClassCastException for any widget that is not a BubbleTriggerView.
        this((BubbleTriggerView) widget);
    }

    @Override
    public final boolean onPreDraw() {
        BubbleTriggerView bubble = bubbleView;

        bubble.preloadVisibleItems();

        // getLocalVisibleRect below overwrites this rect in place, so the bubble's own Rect
        // instance is reused on every frame.
        Rect rect = bubble.getVisibleRect$app();
        RecyclerView.ViewHolder vh = bubble.findViewHolderForAdapterPosition(0);
        View v = (vh != null ? vh.itemView : null);
        if (v == null) {
            v = bubble;
        }
        // getLocalVisibleRect returns false when no part of the view is visible, and then nothing
        // is tracked.
        if (v.getLocalVisibleRect(rect)) {
            int visibleHeight = rect.bottom - rect.top;
            if (visibleHeight < 0) {
                visibleHeight = 0;
            }
            // Example: 120 visible pixels of a 160-pixel row give 75, which passes the 50 and 75
            // checks in the same pass.
            float viewPercent = ((float) visibleHeight / v.getHeight()) * 100;
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            int left = loc[0];
            int top = loc[1];
            // Bounds come from the system display metrics, not from the window or the parent view.
            int screen_width = Resources.getSystem().getDisplayMetrics().widthPixels;
            int screen_height = Resources.getSystem().getDisplayMetrics().heightPixels;
            // Visibility is only tracked while the view lies within the screen bounds
            if (left < screen_width && left + v.getWidth() > 0 &&
                    top < screen_height && top + v.getHeight() > 0) {
                // isShown is false if the bubble or any ancestor is not visible, and a list with
                // zero stories reports nothing.
                if (bubble.isShown() && bubble.getStoryCount() > 0) {
                    // Each threshold is reported once
                    if (viewPercent >= 50.0f) {
                        // The flag is set before any event is sent, so later pre-draw passes skip
                        // this block.
                        if (!bubble.isVisibilityTracked()) {
                            bubble.setVisibilityTracked(true);
                            bubble.trackOnce(JOINTrackingEvent.EVENT_WIDGET_VIEW_50);

                            // ValueDispatcher gets the bubble and kind 0 here, and kind 1 for the
                            // 75 percent event.
                            bubble.getViewModel$app().trackEventAsync(
                                    JOINTrackingEvent.EVENT_COMPONENT_VISIBLE_50,
                                    bubble.getInit().alias, null, (kotlin.jvm.functions.Function1) new ValueDispatcher(bubble, 0)
                            );
                        }
                    }
                    if (viewPercent >= 75.0f) {
                        if (!bubble.isInitDone()) {
                            bubble.setInitDone(true);
                            bubble.trackOnce(JOINTrackingEvent.EVENT_WIDGET_VIEW_75);

                            bubble.getViewModel$app().trackEventAsync(
                                    JOINTrackingEvent.EVENT_COMPONENT_VISIBLE_75,
                                    bubble.getInit().alias, null, (kotlin.jvm.functions.Function1) new ValueDispatcher(bubble, 1)
                            );
                        }
                    }
                    // Only a fully visible height reaches 100, and this level sends only the
                    // trackOnce event, with no view-model call.
                    if (viewPercent >= 100.0f) {
                        if (!bubble.isReady()) {
                            bubble.setReady(true);
                            bubble.trackOnce(JOINTrackingEvent.EVENT_WIDGET_VIEW_100);
                        }
                    }
                }
            }
        }
        // Returning true lets the frame draw. The listener is not removed, so it runs on every
        // pre-draw.
        return true;
    }
}
