package app.util2;

import com.bumptech.glide.util.Util;

/**
 * A key made of two classes and an optional third one.
 */
public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    /**
     * If the first or second class is null, then the hash or each of the related methods will
     * throw a Null Pointer Exception.
     */
    public MultiClassKey (final Class first, final Class second, final Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Folds the three class hashes with multiplier 31. A null third adds 0.
     */
    @Override
    public int hashCode() {
        // If either of the first two sub keys is null, then there'll be a Null Pointer Exception.
        return first.hashCode() * 31 * 31 + second.hashCode() * 31 + (third != null ? third.hashCode() : 0);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MultiClassKey.class != o.getClass()) return false;
        MultiClassKey other = (MultiClassKey) o;
        return first.equals(other.first)
                && second.equals(other.second)
                && Util.bothNullOrEqual(third, other.third);
    }

    @Override
    public String toString() {
        // third is left out of the text, so keys that differ only there print alike.
        return "MultiClassKey{"
                + "first=" + first + ", second=" + second
                + "}";
    }

    /**
     * Leaves every field null. hashCode and equals then throw until first and second are set.
     */
    public MultiClassKey() {
    }
}
