/*
 * Shows nothing and returns false, so callers know no transition ran. It also holds shared
 * instances of itself and of the cross-fade.
 */
package image.transition;

import image.ImageTarget;

public final class NoTransition implements Transition {

    public static final NoTransition INSTANCE = new NoTransition();
    public static final CrossFadeTransition CROSS_FADE = new CrossFadeTransition();

    @Override public final boolean apply(Object drawable, ImageTarget target) {
        // Returns false without touching the target.
        return false;
    }
}
