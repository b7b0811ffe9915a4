package app.hash;

/**
 * Steps of a field by field hash code.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * Adds the float's bits to the hash so far and multiplies by the prime, as a data class does.
     */
    public static int combineFloat(float value, int hash, int prime) {
        return (hash + Float.floatToIntBits(value)) * prime;
    }
}
