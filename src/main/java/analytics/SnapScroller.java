/*
 * A LinearSmoothScroller whose mode, fixed at construction, decides which overrides take effect.
 * Modes other than 0 and 1 leave all four calculations to the superclass. Mode 0 keeps the default
 * distance math but feeds it the start snap preference.
 */
package analytics;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SnapScroller extends LinearSmoothScroller
{
    public final int mode;
    
    public SnapScroller(final Context context, final int mode) {
        super(context);
        this.mode = mode;
    }
    
    // mode 1 centres the view inside the box
    @Override
    public int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {
        switch (this.mode) {
            case 1:
                // Box centre minus view centre: box 0..1000 with view 100..300 gives 500 - 200 =
                // 300, moving the view 300 towards the end; integer division truncates odd sizes.
                return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }
    
    // mode 0 scrolls in a fixed 200 ms and snaps to the start
    @Override
    public int calculateTimeForScrolling(final int dx) {
        switch (this.mode) {
            case 0:
                return 200;
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }
    
    @Override
    public int getHorizontalSnapPreference() {
        switch (this.mode) {
            case 0:
                // -1 is LinearSmoothScroller.SNAP_TO_START, which the default calculateDtToFit
                // then receives.
                return -1;
            default:
                return super.getHorizontalSnapPreference();
        }
    }
    
    @Override
    public int getVerticalSnapPreference() {
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.getVerticalSnapPreference();
        }
    }
}
