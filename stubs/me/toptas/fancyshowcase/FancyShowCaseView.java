// Stand-in for the FancyShowCaseView library (no registry serves it): a full-screen overlay of the
// background colour over the activity's content, holding the inflated custom view; a tap on it
// dismisses it.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private int layoutId;
    private OnViewInflateListener inflateListener;
    private DismissListener dismissListener;
    private int delay;
    private Runnable onRemoved;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setClickable(true);
        setOnClickListener(v -> hide());
    }

    void setOnRemoved(Runnable onRemoved) {
        this.onRemoved = onRemoved;
    }

    DismissListener getDismissListener() {
        return dismissListener;
    }

    /** Adds the overlay over the activity's content after the builder's delay. */
    public void show() {
        Runnable add = () -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (getChildCount() == 0 && layoutId != 0) {
                View custom = LayoutInflater.from(activity).inflate(layoutId, this, false);
                addView(custom);
                if (inflateListener != null) inflateListener.onViewInflated(custom);
            }
            content.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        };
        if (delay > 0) activity.getWindow().getDecorView().postDelayed(add, delay);
        else add.run();
    }

    /** Dismissed by the user: the listener hears of it, then the overlay goes. */
    public void hide() {
        if (dismissListener != null) dismissListener.onDismiss(null);
        removeView();
    }

    /** Takes the overlay off the screen, which lets a queue show its next showcase. */
    public void removeView() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        Runnable removed = onRemoved;
        onRemoved = null;
        if (removed != null) removed.run();
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusShape(FocusShape shape) {
            return this;
        }

        public Builder backgroundColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder customView(int layoutId, OnViewInflateListener listener) {
            view.layoutId = layoutId;
            view.inflateListener = listener;
            return this;
        }

        public Builder fitSystemWindows(boolean fit) {
            view.setFitsSystemWindows(fit);
            return this;
        }

        public Builder delay(int delayMillis) {
            view.delay = delayMillis;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            view.dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
