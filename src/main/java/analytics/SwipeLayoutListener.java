/*
 * One-shot global layout listener: on the first layout pass it unregisters itself and hands the
 * OverScrollSwipeRefreshLayout to the callback.
 */
package analytics;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.home2.SwitchLambda;

import com.galvimex.dradato.ui.views.swiperefresh.OverScrollSwipeRefreshLayout;

public final class SwipeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final OverScrollSwipeRefreshLayout layout;
    public final SwitchLambda callback;
    
    public SwipeLayoutListener(final OverScrollSwipeRefreshLayout layout, final SwitchLambda callback) {
        this.layout = layout;
        this.callback = callback;
    }
    
    @Override
    public void onGlobalLayout() {
        final View view = this.layout;
        // Removed before the callback runs, so a layout the callback triggers does not call it
        // again, and the listener stays removed even if the callback throws.
        view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        try {
            this.callback.invoke((Object)view);
        }
        catch (Exception ex) {
            // failures in the callback are logged
            Log.e("SwipeLayoutListener", "Post-layout callback failed", ex);
        }
    }
}
