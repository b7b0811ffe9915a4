/*
 * Fades a new drawable in over whatever the ImageView already shows, over 300 ms. apply wraps the
 * old and new drawables in a TransitionDrawable, starts it and sets it on the view. The class is
 * also its own factory: getTransition returns this same instance.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import image.ImageTarget;

public final class CrossFadeTransition implements Transition, TransitionFactory {

    /**
     * Length of the fade in milliseconds.
     */
    private final int durationMillis = 300;

    @Override public boolean apply(Object drawable, ImageTarget target) {
        ImageView view = target.view;
        Drawable current = view.getDrawable();
        // TransitionDrawable needs two layers, so on an empty view a transparent layer takes the
        // old drawable's place and the result is a plain fade-in.
        if (current == null) {
            current = new ColorDrawable(Color.TRANSPARENT);
        }
        // The cast requires drawable to be a Drawable; any other object throws ClassCastException.
        TransitionDrawable transition = new TransitionDrawable(new Drawable[] { current, (Drawable) drawable });
        // With cross-fading off, the old layer stays fully drawn while the new one fades in above
        // it.
        transition.setCrossFadeEnabled(false);
        transition.startTransition(durationMillis);
        view.setImageDrawable(transition);
        return true;
    }

    /**
     * The source is not consulted, and this cross-fade is returned.
     */
    @Override public Transition getTransition(int source) {
        return this;
    }
}
