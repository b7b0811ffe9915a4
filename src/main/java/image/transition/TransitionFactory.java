package image.transition;

/**
 * A factory interface for constructing [Transition]s.
 */
public interface TransitionFactory {
    /**
     * Create a new transition for the target.
     */
    Transition getTransition(int source);
}
