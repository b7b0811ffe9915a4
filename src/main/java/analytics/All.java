/*
 * Stateless MediaDestination value: any two All objects compare equal, hash to 1 and print the
 * same fixed text.
 */
package analytics;

public final class All implements MediaDestination
{
    public All() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof All);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "All(unused=" + 1 + ")";
    }
}
