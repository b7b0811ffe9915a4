package app.rx.util;

import app.callbacks.KindCallback;

import app.rx.adapters.KindAdapter;

import app.rx.tasks.KindTask;

/**
 * Shared instances and argument checks. The static fields are single instances, reused by every
 * caller.
 */
public abstract class ObjectHelper {

    public static final KindFunction ARRAY_LIST_SUPPLIER = new KindFunction(3);

    public static final KindCallback EMPTY_CONSUMER = new KindCallback(2);

    /** The failure handler of a subscription that gives none: the failure goes to RxJavaPlugins' error handler. */
    public static final io.reactivex.functions.Consumer<Throwable> NEW_OBJECT_CONSUMER =
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;

    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    public static final KindFunction LIST_FACTORY = new KindFunction(0);

    public static final KindFunction NEW_OBJECT_SUPPLIER = new KindFunction(5);

    public static final KindFunction NEW_LIST_SUPPLIER = new KindFunction(1);

    public static final KindFunction SIZE_SUPPLIER = new KindFunction(6);

    public static final KindFunction EMPTY_CONSUMER_FACTORY = new KindFunction(2);

    public static final KindTask TIMED_SCHEDULER = new KindTask(4);

    public static final KindFunction CONSUMER_TWO = new KindFunction(4);

    public static final KindFunction CHECKED_FACTORY = new KindFunction(7);

    /**
     * Returns true if the two objects are either both {@code null} or
     * they are equal.
     *
     * @param first the first object to compare, can be {@code null}
     * @param second the second object to compare, can be {@code null}
     * @return true if both objects are {@code null} or if they are equal
     */
    public static boolean objectsEqual(Object first, Object second) {
        // Identity is checked first, so two nulls are equal without calling equals. Only first's
        // equals is consulted, which matters when equals is asymmetric.
        return first == second || (first != null && first.equals(second));
    }

    public static void requireNonNull(Object t, String message) {
        // The message becomes the exception's detail text.
        if (t == null) {
            throw new NullPointerException(message);
        }
    }

    public static KindAdapter wrapConsumer(io.reactivex.functions.BiFunction function) {
        // A null function is rejected before KindAdapter holds it.
        requireNonNull(function, "f is null");
        return new KindAdapter(function, 20);
    }

    /**
     * Validates that the given number ({@code value}) is strictly positive (greater than zero)
     * and throws an IllegalArgumentException if it is not.
     *
     * @param value the number to check
     * @param name the parameter name used in the error message if validation fails.
     * @throws IllegalArgumentException if {@code value} is not strictly positive
     */
    public static void requirePositive(int value, String name) {
        // Zero fails as well as negatives. For example, value 0 with name "count" gives "count > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    /**
     * Validates that the given number ({@code value}) is strictly positive (greater than zero)
     * and throws an IllegalArgumentException if it is not.
     *
     * @param value the number to check
     * @param name the parameter name used in the error message if validation fails.
     * @throws IllegalArgumentException if {@code value} is not strictly positive
     */
    public static void requirePositiveLong(long value, String name) {
        // Long version of requirePositive. Values above Integer.MAX_VALUE are checked without
        // narrowing.
        if (value <= 0L) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
