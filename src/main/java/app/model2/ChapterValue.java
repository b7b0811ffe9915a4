/*
 * Holds an immutable start and end float pair whose equality and hash both follow the raw float
 * bits of the two fields.
 */
package app.model2;

public final class ChapterValue {
    public final float start;
    public final float end;

    public ChapterValue(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChapterValue)) {
            return false;
        }
        ChapterValue other = (ChapterValue) o;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the floatToIntBits values used in hashCode.
        if (Float.compare(start, other.start) != 0) {
            return false;
        }
        return Float.compare(end, other.end) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is the bits of start times 31 plus the bits of end; int overflow just wraps.
        int result = Float.floatToIntBits(start) * 31;
        return Float.floatToIntBits(end) + result;
    }

    @Override
    public final String toString() {
        return "ChapterValue(start=" + start + ", end=" + end + ")";
    }
}
