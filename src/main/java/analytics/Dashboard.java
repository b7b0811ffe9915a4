/*
 * Stateless MainDestination: all Dashboard objects are equal, share hash code 1 and return the
 * same constant string.
 */
package analytics;

public final class Dashboard implements MainDestination
{
    public Dashboard() {
        super();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Dashboard);
    }
    
    @Override
    public final int hashCode() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "Dashboard(unused=" + 1 + ")";
    }
}
