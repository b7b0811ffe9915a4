/*
 * Stateless Destination: all Practices objects are equal to each other, hash to 1 and print a
 * constant string.
 */
package analytics;

public final class Practices implements Destination
{
    public Practices() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Practices);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Practices(unused=" + 1 + ")";
    }
}
