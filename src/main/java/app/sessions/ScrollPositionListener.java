/*
 * Copies a view's vertical scroll offset into the SessionViewModel's scrollPosition flow on every
 * scroll-change callback.
 */
package app.sessions;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener {

    public ScrollPositionListener(SessionViewModel viewModel, View view) {
        this.viewModel = viewModel;
        this.view = view;
    }


    @Override
    public final void onScrollChanged() {
        // MutableStateFlow drops values equal to the current one, so collectors only see actual
        // offset changes.
        this.viewModel.scrollPosition.setValue(this.view.getScrollY());
    }

    public final SessionViewModel viewModel;

    public final View view;
}
