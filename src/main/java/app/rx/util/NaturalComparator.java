/*
 * Singleton Comparator that orders by the first element's own compareTo, so a non-Comparable first
 * argument throws ClassCastException.
 */
package app.rx.util;

import java.util.Comparator;

public enum NaturalComparator implements Comparator {
    INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }


    NaturalComparator() {
    }
}
