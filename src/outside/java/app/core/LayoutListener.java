package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.e0_2;
import androidx.appcompat.widget.n2_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One global-layout listener for three kinds of target: a RecyclerView (0), an h_2 dropdown (1) or
 * an e0_2 popup (anything else).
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
                // The listener is removed before anything else, so the focus request runs on the
                // first layout pass only.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View child = layoutManager.findViewByPosition(0);
                    if (child != null) {
                        child.requestFocus();
                    }
                }
                break;
            case 1:
                androidx.appcompat.view.menu.h_2 dropdown = (androidx.appcompat.view.menu.h_2) this.target;
                ArrayList items = dropdown.i;
                // Nothing runs unless the dropdown is showing and has items, or when the first
                // item's a.y is set. Otherwise items are re-shown while the anchor stays visible,
                // and the dropdown is dismissed once it is not.
                if (dropdown.isShowing() && items.size() > 0) {
                    boolean isModal = ((androidx.appcompat.view.menu.g_2) items.get(0)).a.y;
                    if (!isModal) {
                        View anchor = dropdown.p;
                        if (anchor != null && anchor.isShown()) {
                            int count = items.size();
                            int j = 0;
                            while (j < count) {
                                Object item = items.get(j);
                                ((androidx.appcompat.view.menu.g_2) item).a.show();
                                j++;
                            }
                        } else {
                            dropdown.dismiss();
                        }
                    }
                }
                break;
            default:
                e0_2 popup = (e0_2) this.target;
                n2_2 popupWindow = popup.i;
                // The popup gets the same rule: re-show while the parent is shown, dismiss once it
                // is not.
                if (popup.isShowing() && !popupWindow.y) {
                    View parent = popup.n;
                    if (parent != null && parent.isShown()) {
                        popupWindow.show();
                    } else {
                        popup.dismiss();
                    }
                }
                break;
        }
    }
}
