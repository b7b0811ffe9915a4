/*
 * Immutable holder of two long bounds, start and end, plus an int count, all set once in the
 * constructor.
 */
package app.timing;

public final class TimeRange {
    public final long start;
    public final long end;
    public final int count;

    public TimeRange(long start, long end, int count) {
        this.start = start;
        this.end = end;
        this.count = count;
    }
}
