/*
 * One-shot layout listener that animates a story player view from a start rectangle into its
 * laid-out place. After the first layout change it unregisters itself. It then scales the view
 * down to fit inside the start rectangle, shifts it onto that rectangle's centre, and animates
 * back to full size and zero offset over 150 ms. If the view has no visible area or its parent is
 * not a ViewGroup, it runs the fallback action instead. The same action is also handed to the
 * animation's listener.
 */
package app.bubble;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;

import app.datastore.MultiActionLambda;
import app.feed.interaction.StoryPlayerView;

public final class ScaleInLayoutListener implements View.OnLayoutChangeListener {
    public final StoryPlayerView view;
    public final MultiActionLambda onFallback;
    public final Rect startRect;

    public ScaleInLayoutListener(StoryPlayerView view, MultiActionLambda onFallback, BaseStoriesWidget widget, Rect rect) {
        this.view = view;
        this.onFallback = onFallback;
        startRect = rect;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first means later layout passes cannot restart the animation.
        view.removeOnLayoutChangeListener(this);
        Rect globalVisibleRect = new Rect();
        StoryPlayerView boundView = this.view;
        if (!boundView.getGlobalVisibleRect(globalVisibleRect)) {
            this.onFallback.invoke();
            return;
        }
        ViewParent parent = boundView.getParent();
        ViewGroup parentView = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
        if (parentView == null) {
            this.onFallback.invoke();
            return;
        }
        int[] screenLoc = new int[2];
        parentView.getLocationOnScreen(screenLoc);
        // Both centres are moved into the parent's frame by subtracting the same screen offset.
        // Only their difference is used below, so the translation is the start centre minus the
        // end centre.
        float startX = startRect.exactCenterX() - screenLoc[0];
        float startY = startRect.exactCenterY() - screenLoc[1];
        float endX = globalVisibleRect.exactCenterX() - screenLoc[0];
        float endY = globalVisibleRect.exactCenterY() - screenLoc[1];
        float scaleX = (float) this.startRect.width() / boundView.getWidth();
        // Taking the smaller ratio keeps the whole view inside the start rectangle. For example, a
        // 100×100 start with a 400×200 view gives 0.25 and 0.5, so the scale is 0.25.
        float scale = Math.min(scaleX, (float) this.startRect.height() / boundView.getHeight());
        // Scaling about the centre leaves the centre fixed, which lets the translation alone place
        // it on the start centre.
        boundView.setPivotX(boundView.getWidth() / 2.0f);
        boundView.setPivotY(boundView.getHeight() / 2.0f);
        boundView.setScaleX(scale);
        boundView.setScaleY(scale);
        boundView.setTranslationX(startX - endX);
        boundView.setTranslationY(startY - endY);
        // Animates back to the identity transform, so the view ends at its own layout position.
        boundView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .translationX(0.0f)
                .translationY(0.0f)
                .setDuration(150L)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new androidx.appcompat.widget.d_2(this.onFallback, 3))
                .start();
    }
}
