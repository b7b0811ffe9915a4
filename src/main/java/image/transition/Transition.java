package image.transition;

import image.ImageTarget;

/**
 * A functional interface for transitioning the result onto the [ImageTarget].
 *
 * @see TransitionFactory
 */
public interface Transition {

    /** Transition the drawable onto the target. Returns if the drawable was displayed to the target using a transition. */
    boolean apply(Object drawable, ImageTarget target);
}
