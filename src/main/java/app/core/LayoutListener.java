/*
 * Runs a one-time action on the next global layout. Selectors other than 0 do nothing and stay
 * registered.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The global-layout listener of a RecyclerView (kind 0): its first layout focuses the first row.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int selector;
    public final Object target;

    public LayoutListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (selector) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Removing itself first keeps later layout passes from pulling focus back to row 0
                // after the user moves it.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // An empty adapter or a row 0 that isn't laid out gives null, so nothing is
                    // focused, and with the listener already gone nothing retries.
                    View child = layoutManager.findViewByPosition(0);
                    if (child != null) {
                        child.requestFocus();
                    }
                }
                break;
        }
    }
}
