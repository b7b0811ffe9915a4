/*
 * A scroll-changed listener whose callback does nothing when the view tree scrolls.
 */
package app.sessions;

import android.view.ViewTreeObserver;

public final class EmptyScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override
    public final void onScrollChanged() {
    }

}
