/*
 * An attach-state listener that waits for a view to leave its window. It then unregisters itself
 * from the view and removes the ScrollPositionListener from the parent view's tree observer.
 */
package app.sessions;

import android.view.View;

public final class ScrollListenerDetacher implements View.OnAttachStateChangeListener {
    public final View view;
    public final ScrollPositionListener listener;
    public final View parentView;

    public ScrollListenerDetacher(View view, View parentView, ScrollPositionListener listener) {
        this.view = view;
        this.parentView = parentView;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Removing itself first means this cleanup runs at most once per registration.
        this.view.removeOnAttachStateChangeListener(this);
        // Removal only works if this is the same listener instance that was added to the parent's
        // observer.
        this.parentView.getViewTreeObserver().removeOnScrollChangedListener(this.listener);
    }




}
