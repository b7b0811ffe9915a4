/*
 * One touch listener for two roles chosen by kind. Kind 0 drives a story player: a press records
 * its vertical position and schedules a delayed runnable. On release, if loaded is still false it
 * steps chapters by tap position, and if loaded is true it resumes playback. Cancel also resumes
 * playback when loaded is set, and both release and cancel drop pending callbacks. Other kinds
 * guard a list item's media from its scrolling parent, keeping multi-finger or sideways-scrollable
 * gestures, and let zoom state decide on release.
 */
package app.feed.interaction;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.stories2.FeedListener;
import app.stories2.StoryActionRunnable;
import app.stories2.StoryFeedView;
import app.ui.binding.MediaBindingBase;
import app.ui.list.ListItemViewHolder;
import kotlin.Pair;
import app.util.MapUtils;

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent;

public final class TouchDispatchListener implements View.OnTouchListener {
    /* Field usage varies by kind:
     *
     * kind 0: target -> StoryPlayerView, extra -> Context
     * otherwise: target -> ListItemViewHolder, extra -> MediaBindingBase
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public TouchDispatchListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.kind != 0) {
            /* With two or more fingers down or horizontally scrollable content, the parent
             * is kept from intercepting the gesture while it starts or moves; on release the
             * binding decides whether the parent may intercept again.
             */
            ListItemViewHolder listItemViewHolder = (ListItemViewHolder) this.target;
            MediaBindingBase image = (MediaBindingBase) this.extra;
            if (motionEvent.getPointerCount() >= 2
                    || view.canScrollHorizontally(1)
                    || view.canScrollHorizontally(-1)) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    ViewParent parent = listItemViewHolder.itemView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning false lets the view's own onTouchEvent still handle the down or
                    // move it was given.
                    return false;
                }
                // Any other action value is consumed without touching the parent's interception
                // flag.
                if (action != MotionEvent.ACTION_UP) {
                    return true;
                }
                ViewParent parent2 = listItemViewHolder.itemView.getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(image.image.isZoomed());
                }
                return true;
            }
            // Single-finger touches on content that cannot scroll sideways are consumed here, so
            // the view's own onTouchEvent never sees them.
            return true;
        }

        StoryPlayerView player = (StoryPlayerView) this.target;
        Context context = (Context) this.extra;
        // Runs for every event reaching this branch, before the action is examined, not only on
        // release.
        view.performClick();
        int action2 = motionEvent.getAction();
        if (action2 == MotionEvent.ACTION_DOWN) {
            // Saved so release can compare it with getY; any vertical movement of the player in
            // between disables tap navigation and the unpause tracking.
            player.initialY = player.getY();
            player.loaded = false;
            // Created lazily on the first press and then reused; using the main looper makes the
            // delayed runnable run on the UI thread.
            if (player.delayedHandler == null) {
                player.delayedHandler = new Handler(context.getMainLooper());
            }
            Handler handler = player.delayedHandler;
            if (handler != null) {
                // Fires 300 ms after the press unless release or cancel first clears the handler
                // with removeCallbacksAndMessages(null).
                handler.postDelayed(new StoryActionRunnable(player, 4), 300);
            }
            return true;
        }
        if (action2 == MotionEvent.ACTION_UP) {
            if (!player.loaded
                    && player.initialY == player.getY()
                    && !player.storyBlocked) {
                // The left quarter goes back and the rest goes forward: on a 1080-px-wide player,
                // integer 1080/4 = 270, so x up to 270 is previous and above 270 is next.
                if (motionEvent.getX() > player.playerView.getWidth() / 4) {
                    player.goToNextChapter();
                } else {
                    player.goToPreviousChapter();
                }
            }
            if (player.loaded) {
                player.setParentInterceptTouch(false);
                player.startPlayback();
                // Tracking and the controls animation happen only when the player is at the same Y
                // as at the press.
                if (player.initialY == player.getY()) {
                    FeedListener feedListener = player.feedListener;
                    if (feedListener != null) {
                        StoryFeedView storyFeedView = (StoryFeedView) feedListener;
                        JOINTrackingEvent eventStoryUnpause =
                                JOINTrackingEvent.EVENT_STORY_UNPAUSE;
                        // lastSeekPosition is used here as a millisecond wall-clock time, so the
                        // reported pause duration is now minus that value.
                        storyFeedView.trackEvent(
                                eventStoryUnpause,
                                MapUtils.mapOf(
                                        new Pair(
                                                "story_pause_duration",
                                                Long.valueOf(System.currentTimeMillis() - player.lastSeekPosition))));
                    }
                    player.animateControls(true);
                }
            }
            // Cleared and pending callbacks dropped on every release, so the delayed runnable
            // cannot run after the finger lifts.
            player.loaded = false;
            Handler handler2 = player.delayedHandler;
            if (handler2 != null) {
                handler2.removeCallbacksAndMessages(null);
            }
            return true;
        }
        if (action2 == MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (action2 == MotionEvent.ACTION_CANCEL) {
            if (player.loaded) {
                player.loaded = false;
                player.setParentInterceptTouch(false);
                player.startPlayback();
                player.animateControls(true);
            }
            Handler handler3 = player.delayedHandler;
            if (handler3 != null) {
                handler3.removeCallbacksAndMessages(null);
            }
            player.progressBarView.updateChapterIndex(-1);
            return true;
        }
        // Actions not handled above, such as pointer down or up, go to the player's own
        // onTouchEvent and its result is returned.
        return player.onTouchEvent(motionEvent);
    }
}
