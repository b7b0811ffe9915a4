package app.util;

/**
 * Float helpers of the zoom animations.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /**
     * The value at fraction of the way from start to end, plus offset (the start itself, where the callers
     * interpolate): for example end 3, start 1, fraction 0.5 and offset 1 give 2.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
